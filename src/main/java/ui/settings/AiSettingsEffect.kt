/*
 * Requests the AI settings screen can make: reload, sign, switch the assistant on or off, or
 * record telemetry.
 */
package ui.settings

sealed interface AiSettingsEffect {
    object Reload : AiSettingsEffect

    object Sign : AiSettingsEffect

    data class ChangeState(val enable: Boolean) : AiSettingsEffect

    interface Telemetry : AiSettingsEffect {
        object Signed : Telemetry

        data class Enabled(val state: Boolean) : Telemetry
    }
}
