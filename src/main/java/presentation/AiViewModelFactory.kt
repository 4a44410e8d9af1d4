/*
 * Returns an AiViewModel built on the given feature core for whatever class is asked; modelClass
 * is never read and the cast is unchecked.
 */
package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.AiCoreMessage
import domain.AiCoreState
import domain.AiEffect
import tea.Feature

class AiViewModelFactory(private val core: Feature<AiCoreMessage, AiCoreState, AiEffect>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AiViewModel(core) as T
}
