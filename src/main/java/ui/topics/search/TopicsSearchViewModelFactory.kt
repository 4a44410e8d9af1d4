/*
 * Returns a TopicsSearchViewModel on the given feature core for any requested class; modelClass is
 * never read, the cast is unchecked, and the factory is internal.
 */
package ui.topics.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tea.Feature

internal class TopicsSearchViewModelFactory(private val core: Feature<TopicsSearchMessage, TopicsSearchState, TopicsSearchEffect>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TopicsSearchViewModel(core) as T
}
