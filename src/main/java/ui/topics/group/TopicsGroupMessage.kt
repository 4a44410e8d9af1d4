/*
 * Messages the topics-group reducer handles: start loading, deliver loaded topics with child
 * flags, a click, or a no-op.
 */
package ui.topics.group

import repository.model.Topic

sealed interface TopicsGroupMessage {
    data class Init(
        val parentTopicId: Long = 0,
        val selectedTopicId: Long = 0
    ) : TopicsGroupMessage

    data class Update(val topics: List<Pair<Topic, Boolean>>) : TopicsGroupMessage
    data class Click(val topicId: Long) : TopicsGroupMessage

    object Empty : TopicsGroupMessage
}
