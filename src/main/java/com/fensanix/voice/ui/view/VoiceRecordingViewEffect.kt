/*
 * Defines the closed set of effects in three branches: Ui effects that move, show, hide or update
 * parts of the recording view, Core effects that control recording and vibration, and Telemetry.
 * Every level is sealed, so a `when` over VoiceRecordingViewEffect or over any branch can list all
 * cases without an else. Singleton cases override toString with fixed labels, while data classes
 * print their fields.
 */
package com.fensanix.voice.ui.view

sealed interface VoiceRecordingViewEffect {
    sealed interface Ui : VoiceRecordingViewEffect {

        data class ChangePosition(
            val view: VoiceRecordingViewPart,
            val delta: Pair<Float, Float>
        ) : Ui

        data class AdjustPosition(val view: VoiceRecordingViewPart) : Ui

        sealed interface LockIndicator : Ui {
            object Lock : LockIndicator {
                override fun toString(): String = "LOCK"
            }

            object Unlock : LockIndicator {
                override fun toString(): String = "UNLOCK"
            }
        }

        data class UpdateCounter(val value: Long) : Ui

        /**
         * Only view and visible must be given; animate defaults to false and newPosition to null,
         * so callers can state just the part and its target visibility.
         */
        data class ChangeVisibility(
            val view: VoiceRecordingViewPart,
            val visible: Boolean,
            val animate: Boolean = false,
            val newPosition: Pair<Float, Float>? = null,
        ) : Ui

        object ChangeProgressBtnToSendBtn : Ui {
            override fun toString(): String = "CHANGE_PROGRESS_TO_SEND_BTN"
        }
    }

    sealed interface Core : VoiceRecordingViewEffect {
        sealed interface Record : Core {
            object Start : Record {
                override fun toString(): String = "START"
            }

            object Stop : Record {
                override fun toString(): String = "STOP"
            }

            object Cancel : Record {
                override fun toString(): String = "CANCEL"
            }

            /**
             * Unlike the other Record cases, Send is a data class because it carries the chatId
             * and clientId values.
             */
            data class Send(
                val chatId: Long,
                val clientId: Long
            ) : Record
        }

        data class Vibrate(val duration: Long) : Core
    }

    sealed interface Telemetry : VoiceRecordingViewEffect {
        object Init : Telemetry {
            override fun toString(): String = "Telemetry.INIT"
        }
    }
}
