/*
 * Defines the closed set of messages for a voice recording flow under one sealed root: permission,
 * license and feature checks, an exit signal, input and settings state, player commands, recorder
 * commands and results, and a send request with chat and client ids. Because every level is
 * sealed, a when over these types can be exhaustive without an else branch.
 */
package com.fensanix.voice.domain

sealed interface VoiceRecordingMessage {
    sealed interface Check: VoiceRecordingMessage {
        data class Permission(val hasPermission: Boolean): Check
        data class License(val hasLicense: Boolean): Check
        data class Feature(val hasFeature: Boolean): Check
    }

    /**
     * Player.Stop and Recorder.Stop both print STOP, so log output tells them apart only by the
     * enclosing type.
     */
    object Exit: VoiceRecordingMessage {
        override fun toString(): String {
            return "EXIT"
        }
    }

    sealed interface Input: VoiceRecordingMessage {
        data class Text(val empty: Boolean): Input
        data class File(val selected: Boolean): Input
        data class Availability(val available: Boolean): Input
        data class ChannelAvailable(val available: Boolean): Input

        sealed interface Settings: Input {
            /**
             * This object has no toString override, so it prints the default class name and hash,
             * unlike its sibling objects.
             */
            object UnavailableType: Settings
            data class Widget(val type: Int): Settings
            data class WhatsApp(val type: Int, val from: String, val to: String): Settings
        }
    }

    sealed interface Player: VoiceRecordingMessage {
        object Start: Player {
            override fun toString(): String {
                return "START"
            }
        }

        object Stop: Player {
            override fun toString(): String {
                return "STOP"
            }
        }

        object Completed: Player {
            override fun toString(): String {
                return "COMPLETED"
            }
        }

        object Delete: Player {
            override fun toString(): String {
                return "DELETE"
            }
        }
    }

    sealed interface Recorder: VoiceRecordingMessage {
        data class Start(val maxDuration: Long): Recorder
        object Stop: Recorder {
            override fun toString(): String {
                return "STOP"
            }
        }
        object Cancel: Recorder {
            override fun toString(): String {
                return "CANCEL"
            }
        }

        data class Update(val uuid: String, val delay: Long): Recorder
        data class Stopped(val isCanceled: Boolean, val path: String, val amplitudes: List<Float>): Recorder
    }

    data class Send(val chatId: Long, val clientId: Long): VoiceRecordingMessage
}
