/*
 * Inputs for AiSettingsReducer: requests such as Reload, Sign and ChangeState, and results such as
 * Update, Signed, NotSigned and StateChanged. The reducer ignores Empty.
 */
package ui.settings

sealed interface AiSettingsMessage {
    object Empty : AiSettingsMessage
    object Reload : AiSettingsMessage
    object Signed : AiSettingsMessage
    object NotSigned : AiSettingsMessage
    data class ChangeState(val enabled: Boolean) : AiSettingsMessage
    data class StateChanged(val enabled: Boolean) : AiSettingsMessage
    data class Update(
            val enabled: Boolean,
            val eulaSigned: Boolean,
    ) : AiSettingsMessage

    object Sign : AiSettingsMessage
}
