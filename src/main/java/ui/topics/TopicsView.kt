/*
 * Callbacks for assigning a topic, closing, moving to a parent topic and toggling search.
 */
package ui.topics

interface TopicsView {

    fun onAssign(topicId: Long)
    fun onClose()
    fun onMoveTo(parentTopicId: Long, selectedTopicId: Long)
    fun onSearchStateChanged(enabled: Boolean, parentTopicId: Long, selectedTopicId: Long)
}
