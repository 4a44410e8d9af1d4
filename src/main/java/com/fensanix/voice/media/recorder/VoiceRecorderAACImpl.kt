/*
 * Records microphone audio as AAC in an MPEG-4 file in the app cache, using one MediaRecorder per
 * id. start creates, configures and starts a recorder and keeps it in a map under its id. stop and
 * cancel release it through releaseRecorder, which also removes the entry. File names come from
 * the id, so each call finds the same file without storing a path; stop returns that path and
 * cancel deletes the file.
 */
package com.fensanix.voice.media.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VoiceRecorderAACImpl @Inject constructor(
    private val appContext: Context
) : VoiceRecorder {

    companion object {
        private const val LOG_TAG = "VOICE-RECORDER"
    }

    /**
     * Live recorders by id; an entry exists from start until it is released or a failed start
     * removes it.
     */
    private val recorders = mutableMapOf<String, MediaRecorder>()

    override fun start(uuid: String) {
        val existing = recorders[uuid]
        // A second start with the same id does nothing while its recorder is still held.
        if (existing != null) return

        // API 31 and later use the constructor that takes a Context; older versions use the
        // no-argument one.
        val recorder = if (Build.VERSION.SDK_INT >= 31) {
            Timber.tag(LOG_TAG).d("--> Create recorder for $uuid")
            MediaRecorder(appContext)
        } else {
            Timber.tag(LOG_TAG).d("--> Create recorder for $uuid")
            MediaRecorder()
        }
        // Stored before setup so a failed configuration can still be released by stop or cancel.
        recorders[uuid] = recorder

        recorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(getAudioFile(appContext, uuid).absolutePath)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        try {
            Timber.tag(LOG_TAG).d("--> Call prepare for $uuid")
            recorder.prepare()
            Timber.tag(LOG_TAG).d("--> Call start for $uuid")
            recorder.start()
            Timber.tag(LOG_TAG).d("--> Record is started for $uuid")
        } catch (e: Exception) {
            Timber.tag(LOG_TAG).e(e, "--> There is exception in starting process for $uuid")
            recorder.release()
            recorders.remove(uuid)
            throw e
        }
    }

    override suspend fun cancel(uuid: String) {
        releaseRecorder(uuid)
        deleteAudioFile(appContext, uuid)
    }

    override suspend fun stop(uuid: String): Pair<String, List<Float>> {
        releaseRecorder(uuid)
        // The path is returned even when stop failed and the file was deleted; the float list is
        // always empty.
        return getAudioFile(appContext, uuid).absolutePath to emptyList()
    }

    private suspend fun releaseRecorder(uuid: String) {
        val recorder = recorders[uuid]
        if (recorder == null) {
            recorders.remove(uuid)
            return
        }
        try {
            Timber.tag(LOG_TAG).d("--> Call stop for $uuid")
            recorder.stop()
            Timber.tag(LOG_TAG).d("--> Recording is stopped for $uuid")
        } catch (stopException: RuntimeException) {
            Timber.tag(LOG_TAG).e("--> Stop is crashed for $uuid")
            deleteAudioFile(appContext, uuid)
        }
        Timber.tag(LOG_TAG).d("--> Call release for $uuid")
        recorder.release()
        Timber.tag(LOG_TAG).d("--> Recorder is released for $uuid")
        recorders.remove(uuid)
    }

    private fun getAudioFile(context: Context, uuid: String): File {
        return File(context.cacheDir, "$uuid.mp4")
    }

    private suspend fun deleteAudioFile(context: Context, uuid: String) {
        // File work runs on the IO dispatcher, so callers may suspend from any context.
        withContext(Dispatchers.IO) {
            try {
                val audioFile = getAudioFile(context, uuid)
                if (audioFile.exists()) {
                    audioFile.delete()
                }
            } catch (ignore: Exception) {
                // Deletion failures are ignored
            }
        }
    }
}
