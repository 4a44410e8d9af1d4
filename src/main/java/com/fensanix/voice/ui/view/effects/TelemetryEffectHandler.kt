/*
 * Sends the telemetry init event when the view emits its Init effect, and ignores every other
 * effect.
 */
package com.fensanix.voice.ui.view.effects

import com.fensanix.voice.VoiceRecordingTelemetry
import com.fensanix.voice.ui.view.VoiceRecordingViewEffect
import com.fensanix.voice.ui.view.VoiceRecordingViewMessage

/**
 * Хендлер для эффектов телеметрии
 */
internal class TelemetryEffectHandler(
    private val telemetry: VoiceRecordingTelemetry
) : VoiceRecordingViewEffectHandler {

    override fun execute(
        effect: VoiceRecordingViewEffect,
        consumer: (VoiceRecordingViewMessage) -> Unit
    ) {
        // Init is compared by equality with that single value, so each new telemetry effect needs
        // its own branch here.
        when(effect) {
            VoiceRecordingViewEffect.Telemetry.Init -> telemetry.sendInitEvent()
            else -> {}
        }
    }

}
