/*
 * Carries out AI settings effects against the EULA and settings repositories and passes each
 * resulting message to the consumer with the same scope. Reload queries both repositories at once
 * and combines the answers into one Update. Sign and ChangeState each make a single repository
 * call and map its Boolean to a message. Telemetry effects and any other type produce
 * AiSettingsMessage.Empty.
 */
package ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import repository.EulaRepository
import repository.SettingsRepository
import repository.model.EulaModuleType
import tea.EffectHandler

internal class AiSettingsEffectHandler(
    private val eulaRepository: EulaRepository,
    private val settingsRepository: SettingsRepository,
) : EffectHandler<AiSettingsEffect, AiSettingsMessage> {
    override suspend fun execute(
        effect: AiSettingsEffect,
        scope: CoroutineScope,
        consumer: ((scope: CoroutineScope, message: AiSettingsMessage) -> Unit)
    ) {
        val message: AiSettingsMessage = when (effect) {
            is AiSettingsEffect.Reload -> reload(scope)
            is AiSettingsEffect.Sign -> sign()
            is AiSettingsEffect.ChangeState -> {
                changeState(effect.enable)
            }

            else -> {
                AiSettingsMessage.Empty
            }
        }

        consumer(scope, message)
    }

    private suspend fun reload(
        scope: CoroutineScope,
    ): AiSettingsMessage {
        // Both requests start before either is awaited, so a reload takes about as long as the
        // slower of the two.
        val settingsResult = scope.async { settingsRepository.checkIfAiAssistantEnabled() }
        val eulaResult = scope.async { eulaRepository.check(EulaModuleType.AI_MODULE) }

        return AiSettingsMessage.Update(
            enabled = settingsResult.await(),
            eulaSigned = eulaResult.await()
        )
    }

    private suspend fun sign(): AiSettingsMessage {
        val signed = eulaRepository.sign(EulaModuleType.AI_MODULE)
        if (signed) {
            return AiSettingsMessage.Signed
        }

        return AiSettingsMessage.NotSigned
    }

    private suspend fun changeState(enable: Boolean): AiSettingsMessage {
        val state = settingsRepository.enableAiAssistant(enable)
        // When the change fails, the previous (opposite) state is reported
        val isSuccess = if (state) {
            enable
        } else {
            if (enable) false else true
        }
        // The value passed on is the assistant's resulting on/off state, not a success flag.
        return AiSettingsMessage.StateChanged(isSuccess)
    }
}
