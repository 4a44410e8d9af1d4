/*
 * Holds the typed query and the topics being shown; both start empty.
 */
package ui.topics.search

data class TopicsSearchState(
    val query: String = "",
    val topics: List<TopicInfo> = emptyList(),
)
