/*
 * Contract for controlling voice recording and playback, and for exposing the current recording
 * state.
 */
package com.fensanix.voice

interface VoiceController {
    fun startRecording()

    fun stopRecording()

    fun lockRecording()

    fun cancelRecording()

    fun startPlaying()

    fun stopPlaying()

    fun deleteRecord()

    fun reset()

    val state: State


    /**
     * Only two states exist: Initial, and Recording, which carries a duration.
     */
    sealed class State {
        object Initial : State()

        data class Recording(val duration: Long) : State()
    }
}
