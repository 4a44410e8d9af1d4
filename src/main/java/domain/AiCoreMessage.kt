/*
 * Messages fed to AiCoreReducer: text edits, rephrase and send actions, settings, license and
 * feature flags, and results coming back as SetRephraseText or SetError. Empty, ShowTooltip and
 * Telemetry.TooLong have no branch of their own in the reducer and leave state unchanged.
 */
package domain

import repository.model.RephraseType

sealed interface AiCoreMessage {
    data class SetText(
        val chatId: Long,
        val text: String,
    ) : AiCoreMessage

    object Empty : AiCoreMessage
    object Send : AiCoreMessage
    data class Rephrase(val type: RephraseType) : AiCoreMessage
    object ShowTooltip : AiCoreMessage
    object ShowAdminTooltip : AiCoreMessage
    /**
     * The reducer turns settings on only when both flags are true.
     */
    data class UpdateSettings(
        val aiAssistantEnabled: Boolean,
        val eulaSigned: Boolean,
    ) : AiCoreMessage

    data class ChangeLicense(val hasLicense: Boolean) : AiCoreMessage
    data class ChangeFeature(val hasFeature: Boolean) : AiCoreMessage
    object CheckSettings : AiCoreMessage

    sealed interface Telemetry : AiCoreMessage {
        object OpenMenu : Telemetry
        object TooLong : Telemetry
    }

    data class SetError(val error: AiError) : AiCoreMessage

    object Undo : AiCoreMessage
    data class SetRephraseText(val text: String) : AiCoreMessage
}
