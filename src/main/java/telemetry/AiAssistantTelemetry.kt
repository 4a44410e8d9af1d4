/*
 * Declares telemetry hooks for rephrase send, use, undo and error, long input length, and menu
 * opening, mostly keyed by plan id.
 */
package telemetry

interface AiAssistantTelemetry {

    fun rephraseSendEvent(planId: String, type: String, edited: Boolean)

    fun rephraseUseEvent(planId: String, type: String)

    fun rephraseUndoEvent(planId: String, type: String)

    fun rephraseError(code: Int)

    fun longPhraseEvent(planId: String, length: Int)

    fun openMenuEvent(planId: String)
}
