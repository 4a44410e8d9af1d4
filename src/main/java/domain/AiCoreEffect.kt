/*
 * Lists the effects the AI core can request: a settings check, or rephrasing text in a chat.
 */
package domain

import repository.model.RephraseType

sealed interface AiCoreEffect : AiEffect {
    object CheckSettings : AiCoreEffect
    data class Rephrase(
        val chatId: Long,
        val text: String,
        val type: RephraseType,
    ) : AiCoreEffect
}
