/*
 * Implements rephrasing by sending the chat, text and type to the REST API, together with site and
 * language from the parameters provider.
 */
package data

import javax.inject.Inject

import network.AiRestApi

import repository.AiParamsProvider
import repository.AiRepository
import repository.model.RephraseType

class AiRepositoryImpl @Inject constructor(
    private val api: AiRestApi,
    private val params: AiParamsProvider,
) : AiRepository {
    override suspend fun rephrase(chatId: Long, text: String, type: RephraseType): String? {
        // The enum's value is sent, and only the response's message is returned.
        return api.rephrase(params.siteId, chatId, text, type.value, params.language).message
    }
}
