/*
 * Returns an AiSettingsViewModel on the given feature core for any requested class; modelClass is
 * never read and the cast is unchecked.
 */
package ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tea.Feature

class AiSettingsViewModelFactory(private val core: Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AiSettingsViewModel(core) as T
}
