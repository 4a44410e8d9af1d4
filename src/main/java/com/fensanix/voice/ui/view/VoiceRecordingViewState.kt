package com.fensanix.voice.ui.view

/**
 * Enumeration of the possible voice record states.
 */
internal sealed interface VoiceRecordingViewState {

    /**
     * Voice recording is not available.
     */
    object Unavailable : VoiceRecordingViewState {
        /**
         * Without this override the object would print its class name and identity hash; the
         * Recording data classes get a generated toString instead.
         */
        override fun toString() = "UNAVAILABLE"
    }

    /**
     * The process of voice recording is awaiting.
     */
    object WaitForTouch : VoiceRecordingViewState {
        override fun toString() = "WAIT_FOR_TOUCH"
    }

    /**
     * The process of voice recording is awaiting for send or cancel.
     */
    object WaitForSendOrCancel : VoiceRecordingViewState {
        override fun toString() = "WAIT_FOR_SEND_OR_CANCEL"
    }

    /**
     * The state of gesturing.
     */
    sealed interface Recording : VoiceRecordingViewState {

        /**
         * The recording isn't locked and the gesture isn't decided yet.
         */
        data class Undecided(
            val startPointerPosition: Pair<Float, Float>,
            val progressBtnCenter: Pair<Float, Float>
        ) : Recording

        /**
         * The recording isn't locked, the gesture moves towards cancelling.
         */
        data class MoveToCancel(
            val startPointerPosition: Pair<Float, Float>,
            val progressBtnCenter: Pair<Float, Float>
        ) : Recording

        /**
         * The recording isn't locked, the gesture is ready to cancel.
         */
        data class ReadyToCancel(
            val startPointerPosition: Pair<Float, Float>,
            val progressBtnCenter: Pair<Float, Float>
        ) : Recording

        /**
         * The recording isn't locked, the gesture moves towards locking.
         */
        data class MoveToLock(
            val startPointerPosition: Pair<Float, Float>,
            val progressBtnCenter: Pair<Float, Float>
        ) : Recording

        /**
         * The recording isn't locked, the gesture is ready to lock.
         */
        data class ReadyToLock(
            val startPointerPosition: Pair<Float, Float>,
            val progressBtnCenter: Pair<Float, Float>
        ) : Recording

        /**
         * The recording is locked.
         */
        object Locked : Recording {
            /**
             * Unlike the other Recording states, Locked keeps no pointer or button positions, so
             * one shared instance stands for every locked recording.
             */
            override fun toString() = "LOCKED"
        }
    }
}
