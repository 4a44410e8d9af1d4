/*
 * Immutable screen state holding a loading flag, the listed topic groups and the selected topic
 * id.
 */
package ui.topics.group

data class TopicsGroupState(
    val isLoading: Boolean = false,
    val groups: List<TopicsGroup> = emptyList(),
    val selectedTopicId: Long = 0
)
