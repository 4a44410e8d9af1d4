/*
 * A single search result with a topic's id, route and title.
 */
package ui.topics.search

data class TopicInfo(
    val topicId: Long,
    val route: String,
    val title: String
)
