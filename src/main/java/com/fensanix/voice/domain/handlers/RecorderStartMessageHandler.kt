/*
 * Starts a recording only from the Ready state and ignores the start message in every other state.
 */
package com.fensanix.voice.domain.handlers

import com.fensanix.core.tea.base.BaseMessageHandler
import com.fensanix.voice.domain.VoiceRecordingEffect
import com.fensanix.voice.domain.VoiceRecordingMessage
import com.fensanix.voice.domain.VoiceRecordingState
import java.util.UUID
import javax.inject.Inject

class RecorderStartMessageHandler @Inject constructor() :
    BaseMessageHandler<
            VoiceRecordingMessage, VoiceRecordingMessage.Recorder.Start, VoiceRecordingState, VoiceRecordingEffect>() {

    override fun isFor(message: VoiceRecordingMessage): Boolean {
        return message is VoiceRecordingMessage.Recorder.Start
    }

    override fun handle(
        message: VoiceRecordingMessage.Recorder.Start,
        state: VoiceRecordingState
    ): Pair<VoiceRecordingState, Set<VoiceRecordingEffect>> {
        return when (state) {
            is VoiceRecordingState.Ready -> {
                // The same random id goes into the new Recording state and the Start effect, so
                // later effects such as Cancel can refer to that recorder.
                val uuid = UUID.randomUUID().toString()
                VoiceRecordingState.Recording(state.inputState.settings, uuid, 0L, message.maxDuration) to
                        setOf(
                            VoiceRecordingEffect.Recorder.Start(
                                uuid = uuid,
                                maxDuration = message.maxDuration
                            )
                        )
            }
            else -> state to emptySet()
        }
    }
}
