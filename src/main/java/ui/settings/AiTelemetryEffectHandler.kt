/*
 * Sends telemetry effects to AiSettingsTelemetry: an Enabled effect reports its state and Signed
 * reports the signing. Every other effect does nothing, and the consumer is never called, so no
 * message goes back into the loop.
 */
package ui.settings

import kotlinx.coroutines.CoroutineScope
import tea.EffectHandler
import telemetry.AiSettingsTelemetry

internal class AiTelemetryEffectHandler(private val telemetry: AiSettingsTelemetry) :
    EffectHandler<AiSettingsEffect, AiSettingsMessage> {

    override suspend fun execute(
        effect: AiSettingsEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, AiSettingsMessage) -> Unit
    ) {
        when (effect) {
            is AiSettingsEffect.Telemetry.Enabled -> telemetry.enabled(effect.state)
            AiSettingsEffect.Telemetry.Signed -> telemetry.signed()
            else -> AiSettingsMessage.Empty
        }
    }
}
