/*
 * Models the voice recorder as a sealed set of states that a when expression can match
 * exhaustively. Initializing tracks three setup checks, NotReady flags which ones failed, and
 * Ready, Recording, Recorded and Playing carry the data each later stage needs.
 */
package com.fensanix.voice.domain

sealed interface VoiceRecordingState {
    data class Initializing(
        val license: CheckState = CheckState.Unchecked,
        val permission: CheckState = CheckState.Unchecked,
        val feature: CheckState = CheckState.Unchecked,
        val inputState: InputState = InputState(),
    ) : VoiceRecordingState {
        /**
         * True once license, permission and feature each hold any value other than Unchecked,
         * whether or not that value means success.
         */
        val allChecked: Boolean
            get() = license != CheckState.Unchecked && permission != CheckState.Unchecked &&
                feature != CheckState.Unchecked
    }

    data class NotReady(
        val noLicense: Boolean = false,
        val noPermission: Boolean = false,
        val noFeature: Boolean = false,
        val inputState: InputState = InputState(),
    ) : VoiceRecordingState {
        /**
         * Ignores noFeature, so noFeature = true with noLicense and noPermission both false still
         * yields true.
         */
        val allReady: Boolean
            get() = !noLicense && !noPermission
    }

    data class Ready(val inputState: InputState = InputState()) : VoiceRecordingState
    data class Recording(
        val inputSettings: InputSettings,
        val uuid: String,
        val duration: Long,
        val maxDuration: Long
    ) : VoiceRecordingState

    data class Recorded(
        val inputSettings: InputSettings,
        val path: String,
        val duration: Long,
        val amplitudes: List<Float>
    ) : VoiceRecordingState

    data class Playing(
        val inputSettings: InputSettings,
        val path: String,
        val currentPosition: Long,
        val duration: Long,
        val amplitudes: List<Float>
    ) : VoiceRecordingState
}
