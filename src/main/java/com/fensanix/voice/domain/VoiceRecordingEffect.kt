/*
 * Holds, as plain data, the side effects a voice recording flow can request: playback actions
 * keyed by file path, recorder actions keyed by a uuid string, and a final send, all sealed so a
 * when over them can be checked as exhaustive.
 */
package com.fensanix.voice.domain

sealed interface VoiceRecordingEffect {

    sealed interface Player : VoiceRecordingEffect {
        data class Start(val path: String) : Player
        data class Stop(val path: String) : Player
        data class Delete(val path: String) : Player
    }

    sealed interface Recorder : VoiceRecordingEffect {
        data class Start(
            val uuid: String,
            val maxDuration: Long,
        ) : Recorder

        data class Update(val uuid: String, val delay: Long) : Recorder

        /**
         * Unlike the other recorder effects it carries no uuid, only a delay plus chat and client
         * ids.
         */
        data class WaitForStop(
            val delay: Long,
            val chatId: Long,
            val clientId: Long,
        ) : Recorder

        data class Stop(
            val uuid: String,
            val duration: Long,
        ) : Recorder

        data class Cancel(val uuid: String) : Recorder
    }

    data class Send(
        val chatId: Long,
        val clientId: Long,
        val inputSettings: InputSettings,
        val path: String,
        val duration: Long,
    ) : VoiceRecordingEffect
}
