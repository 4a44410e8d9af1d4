/*
 * Notifies the voice event listener when a recording is sent or cancelled, reacting only to those
 * two record effects and producing no messages of its own.
 */
package com.fensanix.voice.ui.view.effects

import com.fensanix.voice.VoiceEventListener
import com.fensanix.voice.ui.view.VoiceRecordingViewEffect
import com.fensanix.voice.ui.view.VoiceRecordingViewMessage

/**
 * Handler, сообщающий [VoiceEventListener] об отправке и отмене записи
 */
internal class ClearEffectHandler(
    private val sendEventListener: VoiceEventListener
) : VoiceRecordingViewEffectHandler {

    override fun execute(
        effect: VoiceRecordingViewEffect,
        consumer: (VoiceRecordingViewMessage) -> Unit
    ) {
        // Both effects are also forwarded to the recording core by CoreEffectHandler, and any
        // other effect falls through silently.
        when (effect) {
            is VoiceRecordingViewEffect.Core.Record.Send ->
                sendEventListener.onVoiceSend()
            is VoiceRecordingViewEffect.Core.Record.Cancel ->
                sendEventListener.onVoiceCancel()
            else -> {}
        }
    }

}
