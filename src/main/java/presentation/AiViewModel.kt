/*
 * Connects an AI feature to the UI. state maps each AiCoreState to an AiViewState and exposes it
 * as LiveData that emits only when the value changes. Each public method sends one AiCoreMessage
 * to the feature, and installEffectHandler passes its handler straight to the feature.
 */
package presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import domain.AiCoreMessage
import domain.AiCoreState
import domain.AiEffect
import kotlinx.coroutines.flow.map
import tea.EffectHandler
import tea.Feature

class AiViewModel(private val core: Feature<AiCoreMessage, AiCoreState, AiEffect>) : ViewModel() {
    /**
     * undoVisible is true only while rephraseText is non-empty. distinctUntilChanged compares
     * AiViewState values with data-class equality, so an equal mapped state is not emitted again.
     */
    val state: LiveData<AiViewState> = core.state.map { value ->
        AiViewState(
            visible = value.hasFeature,
            checking = value.settingsChecking,
            signed = value.settingsEnabled,
            hasLicense = value.hasLicense,
            loading = value.loading,
            undoVisible = value.rephraseText.isNotEmpty(),
            error = value.error
        )
    }.asLiveData().distinctUntilChanged()

    fun checkSigned() {
        // Every accept call passes viewModelScope, which is cancelled when this ViewModel is
        // cleared.
        core.accept(viewModelScope, AiCoreMessage.CheckSettings)
    }

    fun setText(chatId: Long, text: String) {
        core.accept(viewModelScope, AiCoreMessage.SetText(chatId, text))
    }

    fun send() {
        core.accept(viewModelScope, AiCoreMessage.Send)
    }

    fun undo() {
        core.accept(viewModelScope, AiCoreMessage.Undo)
    }

    fun sendOpenMenuEvent() {
        core.accept(viewModelScope, AiCoreMessage.Telemetry.OpenMenu)
    }

    fun showAdminTooltip() {
        core.accept(viewModelScope, AiCoreMessage.ShowAdminTooltip)
    }

    fun installEffectHandler(handler: EffectHandler<AiEffect, AiCoreMessage>) {
        core.installEffectHandler(handler)
    }
}
