/*
 * Declares the recording-feedback vibrations and shared patterns, given as alternating off/on
 * milliseconds starting with zero delay.
 */
package com.fensanix.voice.media.vibro

interface VoiceVibrator {
    fun vibrateForStartRecording()
    fun vibrateForStopRecording()
    fun vibrateWithDuration(duration: Long)

    companion object {
        val PATTERN_START_RECORDING = longArrayOf(0L, 150L)
        val PATTERN_STOP_RECORDING = longArrayOf(0L, 50L, 100L, 50L)
    }
}
