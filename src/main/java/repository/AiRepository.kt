/*
 * Rephrases a chat's text for a given type; the result may be null.
 */
package repository

import repository.model.RephraseType

interface AiRepository {

    suspend fun rephrase(chatId: Long, text: String, type: RephraseType): String?
}
