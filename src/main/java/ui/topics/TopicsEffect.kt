/*
 * Effects requested by the topics screen, each carried out by TopicsEffectHandler.
 */
package ui.topics

sealed interface TopicsEffect {
    data class Init(val selectedTopicId: Long) : TopicsEffect
    data class MoveTo(val parentTopicId: Long, val selectedTopicId: Long) : TopicsEffect
    data class Back(val topicId: Long, val selectedTopicId: Long) : TopicsEffect
    /**
     * isCanceled picks plain closing over assigning topicId.
     */
    data class Close(val isCanceled: Boolean, val topicId: Long) : TopicsEffect
    data class Search(val enabled: Boolean, val parentTopicId: Long, val selectedTopicId: Long) : TopicsEffect
}
