/*
 * Turns each topics message into a new state and a set of effects, changing state only for Init,
 * Update and Search. The other messages leave state as it is and emit an effect instead, and Empty
 * emits nothing. Back, MoveTo and Search effects carry the current selectedTopicId. Close effects
 * end the screen, either as a chosen topic or as a cancel.
 */
package ui.topics

import tea.Reducer

class TopicsReducer : Reducer<TopicsMessage, TopicsState, TopicsEffect> {

    override fun reduce(
        message: TopicsMessage,
        state: TopicsState
    ): Pair<TopicsState, Set<TopicsEffect>> {
        // The when is used as an expression over a sealed interface, so it must be exhaustive and
        // a new message without a branch fails to compile.
        return when (message) {
            TopicsMessage.Empty ->
                Pair(state, emptySet())
            TopicsMessage.Back ->
                back(state)
            is TopicsMessage.Init ->
                Pair(
                    state.copy(
                        selectedTopicId = message.selectedTopicId
                    ),
                    setOf(
                        TopicsEffect.Init(message.selectedTopicId)
                    )
                )
            is TopicsMessage.Update ->
                Pair(
                    state.copy(
                        parentTopicId = message.parentTopicId,
                        topicsRoute = message.topicsRoute
                    ),
                    emptySet()
                )
            is TopicsMessage.ClickOnTopic ->
                assign(state, message.topicId)
            is TopicsMessage.ClickOnGroup ->
                moveTo(state, message.topicId)
            is TopicsMessage.Remove ->
                remove(state, message.topicId)
            // Clear closes as a normal choice with topic id 0L, the same id that back() uses for a
            // cancel, so only isCanceled tells the two apart.
            TopicsMessage.Clear ->
                assign(state, 0L)
            is TopicsMessage.Search ->
                search(state, message.enabled)
        }
    }

    private fun back(state: TopicsState): Pair<TopicsState, Set<TopicsEffect>> {
        // A parentTopicId of 0L, the default before any Update, closes as canceled; otherwise,
        // with parentTopicId 7 for example, it emits Back(topicId = 7) and keeps the selection.
        return if (state.parentTopicId == 0L) {
            Pair(state, setOf(TopicsEffect.Close(isCanceled = true, topicId = 0L)))
        } else {
            Pair(
                state, setOf(
                    TopicsEffect.Back(
                        topicId = state.parentTopicId,
                        selectedTopicId = state.selectedTopicId
                    )
                )
            )
        }
    }

    /**
     * Closes with isCanceled = false; back() at the root is the only path that closes with isCanceled
     * = true.
     */
    private fun assign(state: TopicsState, topicId: Long): Pair<TopicsState, Set<TopicsEffect>> {
        return Pair(
            state,
            setOf(
                TopicsEffect.Close(
                    isCanceled = false,
                    topicId = topicId
                )
            )
        )
    }

    /**
     * The clicked id becomes the effect's parent, but state.parentTopicId is not changed here; it
     * changes only through a later Update message.
     */
    private fun moveTo(state: TopicsState, topicId: Long): Pair<TopicsState, Set<TopicsEffect>> {
        return Pair(
            state,
            setOf(
                TopicsEffect.MoveTo(
                    parentTopicId = topicId,
                    selectedTopicId = state.selectedTopicId
                )
            )
        )
    }

    /**
     * Remove reuses the Back effect, passing the removed topic's id as topicId instead of the
     * current parent.
     */
    private fun remove(state: TopicsState, topicId: Long): Pair<TopicsState, Set<TopicsEffect>> {
        return Pair(
            state,
            setOf(
                TopicsEffect.Back(
                    topicId = topicId,
                    selectedTopicId = state.selectedTopicId
                )
            )
        )
    }

    /**
     * isSearching flips at once, while the effect also carries the current parent and selection.
     */
    private fun search(state: TopicsState, enabled: Boolean): Pair<TopicsState, Set<TopicsEffect>> {
        return Pair(
            state.copy(
                isSearching = enabled
            ),
            setOf(
                TopicsEffect.Search(
                    enabled = enabled,
                    parentTopicId = state.parentTopicId,
                    selectedTopicId = state.selectedTopicId
                )
            )
        )
    }
}
