/*
 * Declares the one operation effect handlers implement: apply a view effect, given a callback for
 * messages.
 */
package com.fensanix.voice.ui.view.effects

import com.fensanix.voice.ui.view.VoiceRecordingViewEffect
import com.fensanix.voice.ui.view.VoiceRecordingViewMessage

interface VoiceRecordingViewEffectHandler {
    fun execute(effect: VoiceRecordingViewEffect, consumer: (VoiceRecordingViewMessage) -> Unit)
}
