/*
 * Turns each topics-group message into a new state and a set of effects, without doing any work
 * itself. Init clears the groups, marks loading, remembers the selected id and requests the
 * parent's topics. Update builds the rows from the loaded topics. Click leaves state untouched and
 * emits an effect that carries whether the topic has children. Empty changes nothing.
 */
package ui.topics.group

import repository.model.Topic
import tea.Reducer

class TopicsGroupReducer : Reducer<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect> {
    override fun reduce(
        message: TopicsGroupMessage,
        state: TopicsGroupState
    ): Pair<TopicsGroupState, Set<TopicsGroupEffect>> {
        return when (message) {
            is TopicsGroupMessage.Click -> click(state, message.topicId)
            is TopicsGroupMessage.Init -> loadTopics(state, message.parentTopicId, message.selectedTopicId)
            is TopicsGroupMessage.Update -> handleTopics(state, message.topics)
            TopicsGroupMessage.Empty -> state to emptySet()
        }
    }

    private fun loadTopics(
        state: TopicsGroupState,
        parentTopicId: Long,
        selectedTopicId: Long
    ): Pair<TopicsGroupState, Set<TopicsGroupEffect>> {
        return state.copy(isLoading = true, groups = emptyList(), selectedTopicId = selectedTopicId) to setOf(TopicsGroupEffect.GetTopics(parentTopicId))
    }

    private fun handleTopics(state: TopicsGroupState, topics: List<Pair<Topic, Boolean>>): Pair<TopicsGroupState, Set<TopicsGroupEffect>> {
        // Each (topic, hasChildren) pair becomes a row; for example, with selectedTopicId 7 and
        // topics 5 and 7, only the row for 7 has isSelected true.
        return state.copy(isLoading = false, groups = topics.map { (topic, hasChildren) ->
            TopicsGroup(
                topicId = topic.id,
                title = topic.title,
                hasChildren = hasChildren,
                isSelected = state.selectedTopicId == topic.id
            )
        }) to emptySet()
    }

    private fun click(state: TopicsGroupState, topicId: Long): Pair<TopicsGroupState, Set<TopicsGroupEffect>> {
        // The clicked id must belong to a currently loaded group; first throws
        // NoSuchElementException otherwise, for instance while groups are empty after Init.
        val group = state.groups.first { it.topicId == topicId }

        return state to setOf(TopicsGroupEffect.Click(topicId, group.hasChildren))
    }
}
