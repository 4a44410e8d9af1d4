/*
 * Defines every input the topics reducer handles: screen actions plus Init and Update, which are
 * the only messages besides Search that change state.
 */
package ui.topics

import java.util.LinkedList

import repository.model.Topic

sealed interface TopicsMessage {
    object Empty : TopicsMessage
    data class Init(val selectedTopicId: Long) : TopicsMessage
    /**
     * topicsRoute is stored in state by reference, so changing this list later also changes the
     * state.
     */
    data class Update(val parentTopicId: Long, val topicsRoute: LinkedList<Topic>) : TopicsMessage
    data class ClickOnTopic(val topicId: Long) : TopicsMessage
    data class ClickOnGroup(val topicId: Long) : TopicsMessage
    data class Remove(val topicId: Long) : TopicsMessage
    data class Search(val enabled: Boolean) : TopicsMessage
    object Back : TopicsMessage
    object Clear : TopicsMessage
}
