/*
 * Carries out the side effects that the voice-recording core asks for. Each effect becomes calls
 * on the vibrator, recorder, player, file system or uploader, and some effects also produce a
 * reply message. execute moves to a private dispatcher, picks a branch by effect type and passes
 * any VoiceRecordingMessage it gets back to the consumer. Recorder start and update effects sleep
 * before replying, so the core gets timed Update messages. Stop, a failed start and WaitForStop
 * also reply.
 */
package com.fensanix.voice.domain

import com.fensanix.core.tea.EffectHandler
import com.fensanix.voice.media.player.VoicePlayer
import com.fensanix.voice.media.recorder.VoiceRecorder
import com.fensanix.voice.media.vibro.VoiceVibrator
import com.fensanix.voice.upload.UploadParams
import com.fensanix.voice.upload.VoiceRecordUploader

import java.io.File
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

class VoiceRecordingEffectHandler(
    private val vibrator: VoiceVibrator,
    private val voiceRecorder: VoiceRecorder,
    private val voicePlayer: VoicePlayer,
    private val uploader: VoiceRecordUploader,
) : EffectHandler<VoiceRecordingMessage, VoiceRecordingEffect> {

    /**
     * Non-suspending steps of every effect run on this one thread. A delay suspends and frees the
     * thread, though, so other effects can run while one is waiting.
     */
    private val effectsDispatcher = Executors.newSingleThreadExecutor()
        .asCoroutineDispatcher().limitedParallelism(1)

    override suspend fun execute(
        effect: VoiceRecordingEffect,
        consumer: (VoiceRecordingMessage) -> Unit,
    ) = withContext(effectsDispatcher) {
        Timber.tag("VOICE-EFFECT-HANDLER").d("Receive effect to handle from core: $effect")
        // Typed Any? because some branches yield a message and others yield Unit.
        val msg: Any? = when (effect) {
            is VoiceRecordingEffect.Recorder.Start -> startRecording(uuid = effect.uuid)
            is VoiceRecordingEffect.Recorder.Update -> updateRecordingDuration(uuid = effect.uuid, delay = effect.delay)
            is VoiceRecordingEffect.Recorder.Cancel -> cancelRecording(uuid = effect.uuid)
            is VoiceRecordingEffect.Recorder.Stop -> stopRecording(
                uuid = effect.uuid,
                duration = effect.duration
            )

            is VoiceRecordingEffect.Player.Start -> startPlaying(path = effect.path)
            is VoiceRecordingEffect.Player.Stop -> stopPlaying(path = effect.path)
            is VoiceRecordingEffect.Player.Delete -> deleteRecord(path = effect.path)
            is VoiceRecordingEffect.Send -> sendVoiceMessage(effect = effect)
            is VoiceRecordingEffect.Recorder.WaitForStop -> waitForStop(effect = effect)
        }
        // Player, delete, upload and cancel effects return Unit, so only the other recorder effects
        // and WaitForStop send a message back.
        if (msg is VoiceRecordingMessage) {
            consumer(msg)
        }
    }

    private suspend fun startRecording(
        uuid: String
    ): VoiceRecordingMessage {
        // The start vibration fires before the recorder is tried, so it also plays when starting
        // fails.
        vibrator.vibrateForStartRecording()
        try {
            voiceRecorder.start(uuid)
        } catch (e: Exception) {
            // A recorder that cannot start, e.g. while the microphone is busy, ends the recording
            // as cancelled.
            voiceRecorder.cancel(uuid)
            return VoiceRecordingMessage.Recorder.Stopped(isCanceled = true, path = "", amplitudes = emptyList())
        }
        // The first Update reports the 500 ms waited here. Each later Update effect then sleeps
        // and reports its own delay.
        delay(500)
        return VoiceRecordingMessage.Recorder.Update(uuid, 500)
    }

    private suspend fun updateRecordingDuration(
        uuid: String,
        delay: Long
    ): VoiceRecordingMessage {
        // Sleeps for the requested time and echoes the same value, so ticks only continue while
        // the core keeps emitting Update effects.
        delay(delay)
        return VoiceRecordingMessage.Recorder.Update(uuid, delay)
    }

    /**
     * The state has already left Recording when a cancel is emitted, so nothing is sent back: a
     * Stopped arriving late would end a recording started since.
     */
    private suspend fun cancelRecording(
        uuid: String
    ) {
        voiceRecorder.cancel(uuid)
        vibrator.vibrateForStopRecording()
    }

    private suspend fun stopRecording(
        uuid: String,
        duration: Long
    ): VoiceRecordingMessage {
        vibrator.vibrateForStopRecording()
        // Recordings shorter than one second are discarded as cancelled. For example, 999 ms is
        // cancelled and 1000 ms is kept.
        return if (duration >= 1000){
            // The recorder returns the file path and the waveform amplitudes as a pair.
            val (file, waveforms) = voiceRecorder.stop(uuid)
            VoiceRecordingMessage.Recorder.Stopped(
                isCanceled = false,
                path = file,
                amplitudes = waveforms
            )
        } else {
            voiceRecorder.cancel(uuid)
            VoiceRecordingMessage.Recorder.Stopped(
                isCanceled = true,
                path = "",
                amplitudes = emptyList()
            )
        }
    }

    private suspend fun startPlaying(
        path: String
    ) {
        // The player is started and stopped on the main thread, not on the effects thread.
        withContext(Dispatchers.Main){
            voicePlayer.start(path)
        }
    }

    private suspend fun stopPlaying(
        path: String
    ) {
        withContext(Dispatchers.Main){
            voicePlayer.stop(path)
        }
    }

    private fun deleteRecord(
        path: String
    ) {
        try {
            val file = File(path)
            // A missing file is a no-op.
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            // deletion failures are ignored
        }
    }

    private fun sendVoiceMessage(
        effect: VoiceRecordingEffect.Send
    ) {
        val uploadParams = UploadParams(
            chatId = effect.chatId,
            clientId = effect.clientId,
            inputSettings = effect.inputSettings,
            path = effect.path,
            durationSec = (effect.duration / 1000).toInt()
        )
        uploader.upload(uploadParams)
    }

    private suspend fun waitForStop(
        effect : VoiceRecordingEffect.Recorder.WaitForStop
    ): VoiceRecordingMessage {
        // Replies with only the chat and client ids after the wait.
        delay(effect.delay)
        return VoiceRecordingMessage.Send(
        chatId = effect.chatId, clientId = effect.clientId
        )
    }

}
