/*
 * Records audio into MP3 files in the app cache directory, keeping one MP3RecorderLocal per uuid
 * in a map. start creates, registers and starts a recorder only when none is registered for that
 * uuid. stop and cancel both go through releaseRecorder, which stops the recorder, collects its
 * level list and removes the map entry. stop then returns the file path with the levels, while
 * cancel deletes the file.
 */
package com.fensanix.voice.media.recorder

import android.content.Context
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VoiceRecorderMP3Impl @Inject constructor(
    private val appContext: Context
) : VoiceRecorder {

    /**
     * An entry lives from start until releaseRecorder removes it.
     */
    private val recorders = mutableMapOf<String, MP3RecorderLocal>()

    override fun start(uuid: String) {
        // A repeated start for a uuid that is already registered returns without touching the
        // running recorder.
        if (recorders[uuid] != null) {
            return
        }
        try {
            val audioFile = getAudioFile(appContext, uuid)
            Timber.tag(LOG_TAG).d("--> Create recorder for $uuid")
            val recorder = MP3RecorderLocal(audioFile)
            // The recorder is stored before start() is called, so if start fails the entry stays
            // for a later stop or cancel to release.
            recorders[uuid] = recorder
            Timber.tag(LOG_TAG).d("--> Call start for $uuid")
            recorder.start()
            Timber.tag(LOG_TAG).d("--> Record is started for $uuid")
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "--> There is exception in starting process for $uuid")
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e
        }
    }

    override suspend fun cancel(uuid: String) {
        releaseRecorder(uuid)
        deleteAudioFile(appContext, uuid)
    }

    /**
     * The path is returned even when no recorder was registered or stopping failed; in that case
     * the levels are empty, and after a failed stop the file has already been deleted.
     */
    override suspend fun stop(uuid: String): Pair<String, List<Float>> {
        val levels = releaseRecorder(uuid)
        val audioFile = getAudioFile(appContext, uuid)
        return audioFile.absolutePath to levels
    }

    private suspend fun releaseRecorder(uuid: String): List<Float> {
        val recorder = recorders[uuid]
        if (recorder == null) {
            recorders.remove(uuid)
            return emptyList()
        }
        val levels = try {
            Timber.tag(LOG_TAG).d("--> Call stop for $uuid")
            val result = recorder.stop()
            Timber.tag(LOG_TAG).d("--> Recording is stopped for $uuid")
            result
        } catch (e: RuntimeException) {
            Timber.tag(LOG_TAG).e("--> Stop is crashed for $uuid")
            deleteAudioFile(appContext, uuid)
            null
        } ?: emptyList()
        recorders.remove(uuid)
        return levels
    }

    private fun getAudioFile(context: Context, uuid: String): File {
        // The path depends only on the uuid (uuid "abc" maps to cacheDir/abc.mp3), so start, stop
        // and cancel find the same file without storing it.
        return File(context.cacheDir, "$uuid.mp3")
    }

    private suspend fun deleteAudioFile(context: Context, uuid: String) {
        // Deletion runs on the IO dispatcher, and any error is swallowed so cancel still
        // completes.
        withContext(Dispatchers.IO) {
            try {
                val audioFile = getAudioFile(context, uuid)
                if (audioFile.exists()) {
                    audioFile.delete()
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    companion object {
        private const val LOG_TAG = "VOICE-RECORDER"
    }
}
