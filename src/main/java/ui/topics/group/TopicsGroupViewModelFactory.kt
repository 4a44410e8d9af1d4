/*
 * Returns a TopicsGroupViewModel on the given feature core for any requested class; modelClass is
 * never read and the cast is unchecked.
 */
package ui.topics.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tea.Feature

class TopicsGroupViewModelFactory(private val core: Feature<TopicsGroupMessage, TopicsGroupState, TopicsGroupEffect>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TopicsGroupViewModel(core) as T
}
