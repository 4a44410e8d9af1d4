/*
 * Declares id-keyed recording: start, then either stop, which returns a path and a float list, or
 * cancel.
 */
package com.fensanix.voice.media.recorder

interface VoiceRecorder {
    fun start(uuid: String)
    suspend fun stop(uuid: String): Pair<String, List<Float>>
    suspend fun cancel(uuid: String)
}
