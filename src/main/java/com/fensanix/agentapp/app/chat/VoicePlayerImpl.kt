/*
 * Adapts VoicePlayer onto the shared MediaPlayer: start forwards the path to playPause, and stop
 * forwards it to stop unchanged.
 */
package com.fensanix.agentapp.app.chat

import com.fensanix.mobile.support.media.MediaPlayer
import com.fensanix.voice.media.player.VoicePlayer

import javax.inject.Inject

class VoicePlayerImpl @Inject constructor(private val mediaPlayer: MediaPlayer)
  : VoicePlayer {
  override fun start(path: String) {
    mediaPlayer.playPause(path)
  }

  override fun stop(path: String) {
    mediaPlayer.stop(path)
  }
}
