/*
 * Returns a TopicsViewModel on the given feature core for any requested class; modelClass is never
 * read and the cast is unchecked.
 */
package ui.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tea.Feature

class TopicsViewModelFactory(private val core: Feature<TopicsMessage, TopicsState, TopicsEffect>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TopicsViewModel(core) as T
}
