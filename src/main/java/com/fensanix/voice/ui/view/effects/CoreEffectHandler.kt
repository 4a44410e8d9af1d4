/*
 * Translates recording and vibration view effects into calls on the recording core and the
 * vibrator. Start, stop, cancel and send become core messages, while vibration goes straight to
 * the vibrator. Each effect leads to at most one call, and unmatched effects pass through without
 * any message sent back.
 */
package com.fensanix.voice.ui.view.effects

import com.fensanix.voice.BuildConfig
import com.fensanix.voice.domain.VoiceRecordingCore
import com.fensanix.voice.domain.VoiceRecordingMessage
import com.fensanix.voice.media.vibro.VoiceVibrator
import com.fensanix.voice.ui.view.VoiceRecordingViewEffect
import com.fensanix.voice.ui.view.VoiceRecordingViewMessage

/**
 * Обработчик эффектов, делегирующих обработку записи в [VoiceRecordingCore], а вибрацию — в [VoiceVibrator].
 */
internal class CoreEffectHandler(
    private val vibrator: VoiceVibrator,
    private val recordingCore: VoiceRecordingCore
): VoiceRecordingViewEffectHandler {

    override fun execute(
        effect: VoiceRecordingViewEffect,
        consumer: (VoiceRecordingViewMessage) -> Unit
    ) {
        // Start, Cancel and Stop are compared by equality as fixed values, while Send and Vibrate
        // are matched by type because their chat, client and duration data must be read.
        when {
            effect == VoiceRecordingViewEffect.Core.Record.Start -> startRecord()
            effect == VoiceRecordingViewEffect.Core.Record.Cancel -> cancelRecording()
            effect == VoiceRecordingViewEffect.Core.Record.Stop -> stopRecording()
            effect is VoiceRecordingViewEffect.Core.Record.Send -> sendRecording(effect.chatId, effect.clientId)
            effect is VoiceRecordingViewEffect.Core.Vibrate -> vibrate(effect.duration)
        }
    }

    private fun startRecord() {
        // The maximum duration is a build-time constant, so every recording started here gets the
        // same limit.
        recordingCore.accept(VoiceRecordingMessage.Recorder.Start(BuildConfig.VOICE_MESSAGE_MAX_DURATION))
    }

    private fun cancelRecording() {
        recordingCore.accept(VoiceRecordingMessage.Recorder.Cancel)
    }

    private fun stopRecording() {
        recordingCore.accept(VoiceRecordingMessage.Recorder.Stop)
    }

    private fun sendRecording(chatId: Long, clientId: Long) {
        recordingCore.accept(VoiceRecordingMessage.Send(chatId, clientId))
    }

    private fun vibrate(duration: Long) {
        vibrator.vibrateWithDuration(duration)
    }

}
