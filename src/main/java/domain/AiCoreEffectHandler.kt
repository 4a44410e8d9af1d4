/*
 * Runs AI core effects and turns each into a message for the consumer: rephrase calls the AI
 * repository, and the settings check queries the settings and EULA repositories. Rephrasing
 * failures become error messages rather than exceptions, except coroutine cancellation. Once an
 * effect completes, its one message is passed to the consumer with the same scope.
 */
package domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import repository.AiRepository
import repository.EulaRepository
import repository.SettingsRepository
import repository.model.EulaModuleType
import repository.model.RephraseType

import retrofit2.HttpException

import tea.EffectHandler

class AiCoreEffectHandler(
    private val aiRepository: AiRepository,
    private val eulaRepository: EulaRepository,
    private val settingsRepository: SettingsRepository,
) : EffectHandler<AiEffect, AiCoreMessage> {
    override suspend fun execute(
        effect: AiEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, AiCoreMessage) -> Unit
    ) {
        // Effects of other AiEffect types still produce a message, AiCoreMessage.Empty.
        val message = when (effect) {
            is AiCoreEffect.Rephrase -> rephrase(effect.chatId, effect.text, effect.type)
            AiCoreEffect.CheckSettings -> checkSettings(scope = scope)
            else -> AiCoreMessage.Empty
        }
        consumer(scope, message)
    }

    private suspend fun rephrase(chatId: Long, text: String, type: RephraseType): AiCoreMessage {
        return try {
            // A null result becomes an empty string, so the message always carries text.
            AiCoreMessage.SetRephraseText(aiRepository.rephrase(chatId, text, type) ?: "")
        } catch (e: HttpException) {
            AiCoreMessage.SetError(AiError.Unknown(e.code()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Failures that are not HTTP errors all get this one fixed code.
            AiCoreMessage.SetError(AiError.Unknown(1337))
        }
    }

    private suspend fun checkSettings(scope: CoroutineScope): AiCoreMessage {
        // Both checks start before either is awaited, so they run concurrently; an exception from
        // either is rethrown by its await.
        val isEnabledDeferred = scope.async { settingsRepository.checkIfAiAssistantEnabled() }
        val isEulaSignedDeferred = scope.async { eulaRepository.check(EulaModuleType.AI_MODULE) }

        val isEnabled = isEnabledDeferred.await()
        val isEulaSigned = isEulaSignedDeferred.await()

        return AiCoreMessage.UpdateSettings(
            aiAssistantEnabled = isEnabled,
            eulaSigned = isEulaSigned,
        )
    }
}
