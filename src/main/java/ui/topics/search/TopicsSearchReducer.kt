/*
 * Turns each search message and the current state into a new state plus a set of effects to run,
 * and performs no side effects itself. Only Search and Click produce effects.
 */
package ui.topics.search

import kotlin.Pair
import tea.Reducer

internal class TopicsSearchReducer : Reducer<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect> {

    override fun reduce(
        message: TopicsSearchMessage,
        state: TopicsSearchState
    ): Pair<TopicsSearchState, Set<TopicsSearchEffect>> {
        return when (message) {
            // Empty returns the state unchanged and requests nothing.
            TopicsSearchMessage.Empty -> state to emptySet()
            is TopicsSearchMessage.Update -> updateTopics(state, message.topics)
            is TopicsSearchMessage.Search -> search(state, message.query)
            is TopicsSearchMessage.Click -> click(state, message.topicId)
        }
    }

    private fun updateTopics(
        state: TopicsSearchState,
        topics: List<TopicInfo>
    ): Pair<TopicsSearchState, Set<TopicsSearchEffect>> {
        // Replaces the whole list without comparing it to the current query, and keeps the query
        // as it is.
        return state.copy(topics = topics) to emptySet()
    }

    private fun search(
        state: TopicsSearchState,
        query: String
    ): Pair<TopicsSearchState, Set<TopicsSearchEffect>> {
        // The previous topics stay in the state until a later Update message replaces them.
        return state.copy(query = query) to setOf(TopicsSearchEffect.Search(query))
    }

    private fun click(
        state: TopicsSearchState,
        topicId: Long
    ): Pair<TopicsSearchState, Set<TopicsSearchEffect>> {
        // The state is unchanged, and the click leaves only as an effect.
        return state to setOf(TopicsSearchEffect.Click(topicId))
    }
}
