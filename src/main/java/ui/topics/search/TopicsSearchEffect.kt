/*
 * Effects that topic search can request: run a query or click a topic.
 */
package ui.topics.search

sealed interface TopicsSearchEffect {
    data class Search(
        val query: String
    ) : TopicsSearchEffect

    data class Click(
        val topicId: Long
    ) : TopicsSearchEffect
}
