/*
 * Holds the topic shown by one row and turns a tap on it into a Click message for the topics
 * search feature. The message carries the topic's id.
 */
package ui.topics.search.items.topic

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import tea.Feature
import ui.topics.search.TopicInfo
import ui.topics.search.TopicsSearchEffect
import ui.topics.search.TopicsSearchMessage
import ui.topics.search.TopicsSearchState

class TopicItemViewModel @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val core: Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>,
) {
    private val _state = MutableLiveData<TopicInfo>()
    val state: LiveData<TopicInfo> get() = _state

    fun setData(data: TopicInfo) {
        // postValue delivers on the main thread later, so state.value can still hold the previous
        // topic until then.
        _state.postValue(data)
    }

    fun click() {
        // A click before any data has arrived is ignored. Otherwise the message is sent within the
        // lifecycle owner's coroutine scope.
        val topic = _state.value ?: return
        core.accept(lifecycleOwner.lifecycleScope, TopicsSearchMessage.Click(topic.topicId))
    }
}
