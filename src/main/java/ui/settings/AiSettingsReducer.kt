/*
 * Computes each AI settings transition as a new state copy plus a set of effects for the caller to
 * run. Request messages set a pending flag and emit an effect. Result messages clear that flag and
 * record the outcome. Any message without its own branch, which here is only Empty, leaves the
 * state unchanged and emits no effect.
 */
package ui.settings

import tea.Reducer
import ui.settings.AiSettingsMessage.*

class AiSettingsReducer : Reducer<AiSettingsMessage, AiSettingsState, AiSettingsEffect> {

    override fun reduce(
        message: AiSettingsMessage,
        state: AiSettingsState
    ): Pair<AiSettingsState, Set<AiSettingsEffect>> {
        return when (message) {

            // isLoading hides all controls until the matching Update arrives.
            Reload -> state.copy(isLoading = true) to setOf(AiSettingsEffect.Reload)

            is Update -> {
                state.copy(
                    isLoading = false,
                    enabled = message.enabled,
                    eulaSigned = message.eulaSigned
                ) to emptySet()
            }

            Sign -> {
                // The spinner replaces the checkbox until Signed or NotSigned arrives.
                val newState = state.copy(eulaSigningInProgress = true)
                newState to setOf(AiSettingsEffect.Sign)
            }
            Signed -> {
                val newState = state.copy(
                    eulaSigningInProgress = false,
                    eulaSigned = true
                )
                // Telemetry is sent only on success; NotSigned emits nothing.
                newState to setOf(AiSettingsEffect.Telemetry.Signed)
            }

            NotSigned -> {
                val newState = state.copy(
                    eulaSigningInProgress = false,
                    eulaSigned = false
                )
                newState to emptySet()
            }

            is ChangeState -> {
                // enabled is left unchanged here, so the switch snaps back to its old value and
                // stays disabled until StateChanged confirms the new one.
                val newState = state.copy(allowChange = false)
                newState to setOf(AiSettingsEffect.ChangeState(message.enabled))
            }

            is StateChanged -> {
                val newState = state.copy(allowChange = true, enabled = message.enabled)
                newState to setOf(AiSettingsEffect.Telemetry.Enabled(message.enabled))
            }

            else -> state to emptySet()
        }
    }
}
