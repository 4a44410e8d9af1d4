/*
 * Exposes the feature's state as LiveData and turns screen actions into topics messages. Each
 * action is passed to the feature together with viewModelScope.
 */
package ui.topics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import tea.Feature

class TopicsViewModel(
    private val core: Feature<TopicsMessage, TopicsState, TopicsEffect>
) : ViewModel() {

    /**
     * asLiveData converts the state Flow once, when the ViewModel is built, and every observer
     * shares the result.
     */
    private val _state: LiveData<TopicsState> = core.state.asLiveData()
    val state: LiveData<TopicsState>
        get() = _state

    /**
     * Call this first; until Init runs, selectedTopicId stays 0L in every effect that carries it.
     */
    fun init(selectedTopicId: Long) {
        core.accept(
            viewModelScope,
            TopicsMessage.Init(selectedTopicId)
        )
    }

    fun back() {
        core.accept(
            viewModelScope,
            TopicsMessage.Back
        )
    }

    fun remove(topicId: Long) {
        core.accept(
            viewModelScope,
            TopicsMessage.Remove(topicId = topicId)
        )
    }

    /**
     * Closes with topic id 0L and isCanceled false, unlike back() at the root, which cancels.
     */
    fun clear() {
        core.accept(
            viewModelScope,
            TopicsMessage.Clear
        )
    }

    fun search(enabled: Boolean) {
        core.accept(
            viewModelScope,
            TopicsMessage.Search(enabled = enabled)
        )
    }
}
