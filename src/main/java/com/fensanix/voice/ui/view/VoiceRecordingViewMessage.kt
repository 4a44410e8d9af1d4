/*
 * Defines the sealed set of incoming messages: touch events with float coordinate pairs, recording
 * events, and standalone signals to wait, disable or send.
 */
package com.fensanix.voice.ui.view

sealed interface VoiceRecordingViewMessage {
    sealed interface Touch : VoiceRecordingViewMessage {
        /**
         * Down carries both a center point and the pointer position, while Move carries only the
         * pointer.
         */
        data class Down(val center: Pair<Float, Float>, val pointer: Pair<Float, Float>) : Touch
        data class Move(val pointer: Pair<Float, Float>) : Touch
        object Up : Touch {
            override fun toString(): String = "UP"
        }
    }

    sealed interface Record : VoiceRecordingViewMessage {
        data class UpdateCounter(val value: Long) : Record
        object Stop : Record {
            override fun toString(): String = "STOP"
        }

        object Cancel : Record {
            override fun toString(): String = "CANCEL"
        }
    }

    object WaitForTouch : VoiceRecordingViewMessage {
        override fun toString(): String = "WAIT_FOR_TOUCH"
    }

    object WaitForSendOrCancel : VoiceRecordingViewMessage {
        override fun toString(): String = "WAIT_FOR_SEND_OR_CANCEL"
    }

    object Disable : VoiceRecordingViewMessage {
        override fun toString(): String = "DISABLE"
    }

    /**
     * Declared at the interface's top level but implementing Record, so an exhaustive `when` over
     * Record must also handle Send.
     */
    data class Send(val chatId: Long, val clientId: Long) : Record
}
