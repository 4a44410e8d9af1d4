/*
 * Exposes the Feature's state flow to the UI and passes typed queries into it as Search messages,
 * along with viewModelScope. This class sends no other message type.
 */
package ui.topics.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import tea.Feature

internal class TopicsSearchViewModel @Inject constructor(
    val core: Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>
) : ViewModel() {

    val state: Flow<TopicsSearchState>
        get() = core.state

    fun search(query: String) {
        core.accept(viewModelScope, TopicsSearchMessage.Search(query))
    }
}
