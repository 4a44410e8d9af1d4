/*
 * Android ViewModel that exposes the shared Feature's state flow and forwards an Init message to
 * it, using viewModelScope so that work is cancelled when this ViewModel is cleared.
 */
package ui.topics.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import tea.Feature

class TopicsGroupViewModel @Inject constructor(
    val core: Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>
) : ViewModel() {

    val state: Flow<TopicsGroupState>
        get() = core.state

    /**
     * Each call sends another Init message, so callers should invoke it once per screen setup.
     */
    fun init(parentTopicId: Long, selectedTopicId: Long) {
        core.accept(
            scope = viewModelScope,
            message = TopicsGroupMessage.Init(
                parentTopicId = parentTopicId,
                selectedTopicId = selectedTopicId
            )
        )
    }
}
