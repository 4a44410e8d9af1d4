/*
 * Declares playback that is started and stopped by file path.
 */
package com.fensanix.voice.media.player

interface VoicePlayer {
    fun start(path: String)
    fun stop(path: String)
}
