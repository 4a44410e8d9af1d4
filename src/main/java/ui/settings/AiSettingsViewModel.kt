/*
 * Turns each UI action into a message for the injected Feature and exposes the Feature's state
 * flow unchanged. Messages run in viewModelScope, so their work is cancelled when the ViewModel is
 * cleared.
 */
package ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import tea.Feature

internal class AiSettingsViewModel(
    private val core: Feature<AiSettingsMessage, AiSettingsState, AiSettingsEffect>
) : ViewModel() {

    val state: Flow<AiSettingsState>
        get() = core.state

    fun reload() {
        core.accept(viewModelScope, AiSettingsMessage.Reload)
    }

    fun changeAiAssistantState(enabled: Boolean) {
        core.accept(viewModelScope, AiSettingsMessage.ChangeState(enabled))
    }

    fun signEula() {
        core.accept(viewModelScope, AiSettingsMessage.Sign)
    }
}
