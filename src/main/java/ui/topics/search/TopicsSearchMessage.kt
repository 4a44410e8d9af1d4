/*
 * Inputs to the search reducer: a no-op, a new topic list, a query to search and a clicked topic
 * id.
 */
package ui.topics.search

sealed interface TopicsSearchMessage {
    object Empty : TopicsSearchMessage
    data class Update(val topics: List<TopicInfo>) : TopicsSearchMessage
    data class Search(val query: String) : TopicsSearchMessage
    data class Click(val topicId: Long) : TopicsSearchMessage
}
