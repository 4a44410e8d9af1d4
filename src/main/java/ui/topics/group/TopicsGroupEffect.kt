/*
 * Closed set of side effects: loading a parent's child topics, or reacting to a click.
 */
package ui.topics.group

sealed interface TopicsGroupEffect {
    data class GetTopics(val parentTopicId: Long) : TopicsGroupEffect

    data class Click(val topicId: Long, val hasChildren: Boolean) : TopicsGroupEffect
}
