/*
 * Immutable value for one topic entry, including whether it has children and is selected.
 */
package ui.topics.group

data class TopicsGroup(
    val topicId: Long,
    val title: String,
    val hasChildren: Boolean,
    val isSelected: Boolean,
)
