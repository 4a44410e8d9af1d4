/*
 * Names the voice recording screen elements to refresh as a closed set of singleton objects, so a
 * when over VoiceRecordingViewPart can be exhaustive without an else branch.
 */
package com.fensanix.voice.ui.view

/**
 * Identifies UI elements that need to be updated
 */
sealed interface VoiceRecordingViewPart {

    object ProgressButton : VoiceRecordingViewPart {
        /**
         * Each part overrides toString to print a fixed uppercase tag instead of the default
         * name-and-hash text.
         */
        override fun toString() = "PROGRESS_BTN"
    }

    object CancelLabel : VoiceRecordingViewPart {
        override fun toString() = "CANCEL_LABEL"
    }

    object LockIndicator : VoiceRecordingViewPart {
        override fun toString() = "LOCK_INDICATOR"
    }

    object CancelButton : VoiceRecordingViewPart {
        override fun toString() = "CANCEL_BTN"
    }

    object StopButton : VoiceRecordingViewPart {
        override fun toString() = "STOP_BTN"
    }
}
