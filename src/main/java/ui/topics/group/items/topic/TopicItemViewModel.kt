/*
 * Per-row view model that holds the row's TopicsGroup in LiveData and sends a Click message with
 * its topicId to the shared Feature.
 */
package ui.topics.group.items.topic

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import tea.Feature
import ui.topics.group.TopicsGroup
import ui.topics.group.TopicsGroupEffect
import ui.topics.group.TopicsGroupMessage
import ui.topics.group.TopicsGroupState

class TopicItemViewModel @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val core: Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>
) {

    private val _state = MutableLiveData<TopicsGroup>()
    val state: LiveData<TopicsGroup> = _state

    fun setData(data: TopicsGroup) {
        // postValue applies the value later on the main thread, so _state.value can still be the
        // previous item right after this call.
        _state.postValue(data)
    }

    fun click() {
        // Clicks that arrive before any data are ignored, because there is no topicId to send.
        val topicId = _state.value?.topicId ?: return
        // The message runs in the lifecycleOwner's scope, which ties it to that owner and not to
        // the row.
        core.accept(
            scope = lifecycleOwner.lifecycleScope,
            message = TopicsGroupMessage.Click(
                topicId = topicId
            )
        )
    }
}
