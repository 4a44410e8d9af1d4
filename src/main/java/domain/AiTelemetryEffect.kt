/*
 * Telemetry branch of AiEffect. Each case holds just the data it reports, such as a rephrase type,
 * a length or an error code.
 */
package domain

import repository.model.RephraseType

sealed interface AiTelemetryEffect : AiEffect {

    object OpenMenu : AiTelemetryEffect

    data class RephraseError(val code: Int) : AiTelemetryEffect

    /**
     * Carries both the text and its rephrased form for one RephraseType.
     */
    data class Send(
        val type: RephraseType,
        val text: String,
        val rephrasedText: String,
    ) : AiTelemetryEffect

    data class TooLong(val length: Int) : AiTelemetryEffect

    data class Undo(val type: RephraseType) : AiTelemetryEffect

    data class Use(val type: RephraseType) : AiTelemetryEffect

}
