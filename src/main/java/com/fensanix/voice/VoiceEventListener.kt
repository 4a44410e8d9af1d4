/*
 * Callbacks for when a voice message is sent, cancelled or deleted.
 */
package com.fensanix.voice

interface VoiceEventListener {

    fun onVoiceSend()

    fun onVoiceCancel()

    fun onVoiceDelete()
}
