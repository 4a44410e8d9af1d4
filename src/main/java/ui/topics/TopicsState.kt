/*
 * Holds the topics screen state; the zero ids are the defaults until Init and Update set them.
 */
package ui.topics

import java.util.LinkedList

import repository.model.Topic

data class TopicsState(
    val selectedTopicId: Long = 0L,
    val parentTopicId: Long = 0L,
    val topicsRoute: LinkedList<Topic> = LinkedList(),
    val isSearching: Boolean = false
)
