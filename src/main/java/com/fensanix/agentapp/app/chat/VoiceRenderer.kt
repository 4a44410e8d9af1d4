/*
 * Maps voice-recording and media-player state onto the chat send bar's views. renderUiState sets
 * the input, send button, voice button and playback panel for each VoiceRecordingState, and on
 * Recorded builds a waveform drawable and posts the recording path into mediaPath. mediaState
 * turns each distinct path into the player's LiveData for that item, which callers observe and
 * pass to renderPlayerState to update the play or stop icon, click action, seek bar and time
 * counter. Play and stop clicks go back to the recording core as Player messages rather than
 * straight to the media player.
 */
package com.fensanix.agentapp.app.chat

import android.Manifest

import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel
import com.fensanix.agentapp.app.chat.message.audio.VoiceDrawable
import com.fensanix.agentapp.app.chat.message.audio.VoiceDrawableTheme
import com.fensanix.agentapp.app.databinding.FragmentChatSendBinding
import com.fensanix.agentapp.app.ui.JivoDialog
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.media.MediaPlayerItem
import com.fensanix.mobile.support.media.MediaPlayerState
import com.fensanix.voice.domain.VoiceRecordingMessage
import com.fensanix.voice.domain.VoiceRecordingState

import kotlin.jvm.JvmStatic

object VoiceRenderer {
  /**
   * Each branch sets the visibility of the input, the playback panel, send and voice, so no branch
   * inherits visibility left over from the previous state.
   */
  @JvmStatic
  fun renderUiState(state: VoiceRecordingState, binding: FragmentChatSendBinding, requestPermissionLauncher: ActivityResultLauncher<String>) {
    when {
      state is VoiceRecordingState.Initializing -> {
        binding.input.isVisible = true
        binding.playing.playingLayout.isVisible = false
        binding.send.isVisible = true
        binding.send.isEnabled = !state.inputState.isEmpty()
        binding.voice.isVisible = false
      }
      state is VoiceRecordingState.NotReady -> {
        binding.input.isVisible = true
        binding.playing.playingLayout.isVisible = false
        // Without the feature the bar acts as plain text input, with send enabled only while
        // inputState is not empty.
        if (state.noFeature) {
          binding.send.isVisible = true
          binding.send.isEnabled = !state.inputState.isEmpty()
          binding.voice.isVisible = false
        } else if (state.noLicense || state.noPermission) {
          binding.voice.setOnClickListener {
            if (state.noLicense) {
              val isSupportAvailable = JivoApplication.get().mJivoSdk.isSupportAvailable()
              JivoDialog.showFeatureForProDialog(it.context, isSupportAvailable)
            } else {
              requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
          }
          // Unlike the Ready branch, this check does not look at inputState.available.
          val voicesAvailable = state.inputState.settings.allow && state.inputState.channelSupportVoices
          if (voicesAvailable) {
            if (state.inputState.isEmpty()) {
              // Invisible rather than gone keeps send's space in the layout while voice is shown
              // instead.
              binding.send.isInvisible = true
              binding.voice.isVisible = true
            } else {
              binding.send.isVisible = true
              binding.send.isEnabled = true
              binding.voice.isVisible = false
            }
          } else {
            binding.send.isVisible = true
            binding.send.isEnabled = !state.inputState.isEmpty()
            binding.voice.isVisible = false
          }
        } else {
          // NotReady is expected to carry at least one of noFeature, noLicense or noPermission;
          // any other combination fails fast.
          throw IllegalStateException("Why state is not ready?")
        }
      }
      state is VoiceRecordingState.Ready -> {
        binding.input.isVisible = true
        binding.playing.playingLayout.isVisible = false
        binding.voice.isVisible = false
        // With all three flags set, empty input hides send but keeps its space; otherwise send
        // stays visible, and either way the next line disables it on empty input.
        val voicesAvailable = state.inputState.available && state.inputState.settings.allow && state.inputState.channelSupportVoices
        if (voicesAvailable) {
          binding.send.isInvisible = state.inputState.isEmpty()
        } else {
          binding.send.isVisible = true
        }
        binding.send.isEnabled = !state.inputState.isEmpty()
      }
      // While recording, both the text input and the playback panel are hidden and send only keeps
      // its space.
      state is VoiceRecordingState.Recording -> {
        binding.input.isVisible = false
        binding.playing.playingLayout.isVisible = false
        binding.voice.isVisible = false
        binding.send.isInvisible = true
      }
      state is VoiceRecordingState.Recorded -> {
        binding.input.isVisible = false
        binding.playing.playingLayout.isVisible = true
        // Disabled so the waveform seek bar shows progress without accepting touches.
        binding.playing.playerPosition.isEnabled = false
        // Amplitudes become percents, for example 0.42 becomes 42, drawn as a white-themed
        // waveform that serves as the seek bar's progress drawable.
        val drawable = VoiceDrawable.create(state.amplitudes.toIntArray(), VoiceDrawableTheme.white(binding.root.context))
        binding.playing.playerPosition.progressDrawable = drawable
        binding.playing.playbackState.setImageResource(R.drawable.jv_vic_play_24)
        binding.voice.isVisible = false
        binding.send.isInvisible = true
        // postValue hands the path over asynchronously on the main thread, and the new path drives
        // mediaState to that file's player item.
        mediaPath.postValue(state.path)
      }
    }
  }

  /**
   * Only Buffering and Started show the stop icon; every other player state shows play.
   */
  @JvmStatic
  fun renderPlayerState(state: MediaPlayerItem, binding: FragmentChatSendBinding) {
    val imageResource = when (state.state) {
      MediaPlayerState.Initial,
      MediaPlayerState.Stopped,
      MediaPlayerState.Completed -> R.drawable.jv_vic_play_24
      MediaPlayerState.Buffering,
      MediaPlayerState.Started -> R.drawable.jv_vic_stop_24
      else -> R.drawable.jv_vic_play_24
    }
    binding.playing.playbackState.setImageResource(imageResource)
    // The click action follows the icon, sending Player.Start or Player.Stop to the recording
    // core, and the listener is replaced on every update.
    if (imageResource == R.drawable.jv_vic_play_24) {
      binding.playing.playPause.setOnClickListener {
        JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Player.Start)
      }
    } else {
      binding.playing.playPause.setOnClickListener {
        JivoApplication.get().mVoiceRecordingCore.accept(VoiceRecordingMessage.Player.Stop)
      }
    }
    // The seek bar counts whole seconds: a duration of 65500 ms gives max 65 and a position of
    // 1999 ms gives progress 1, both truncated toward zero.
    binding.playing.playerPosition.max = (state.duration / 1000L).toInt()
    binding.playing.playerPosition.progress = (state.position / 1000L).toInt()
    // A zero duration shows a fixed 0:00/0:00 instead of formatting the values.
    if (state.duration == 0L) {
      binding.playing.playerCounter.text = "0:00/0:00"
    } else {
      val position = AudioMessageViewModel.formatDuration(state.position)
      val duration = AudioMessageViewModel.formatDuration(state.duration)
      binding.playing.playerCounter.text = "$position/$duration"
    }
  }

  /**
   * Has no value until the first Recorded state posts one, so mediaState emits nothing before
   * then.
   */
  private val mediaPath: MutableLiveData<String?> = MutableLiveData()

  /**
   * distinctUntilChanged keeps repeated Recorded renders of the same path from re-subscribing, a
   * blank path maps to AbsentLiveData, and switchMap drops the previous item's source whenever the
   * path changes.
   */
  @JvmStatic
  val mediaState: LiveData<MediaPlayerItem> = mediaPath.distinctUntilChanged()
    .switchMap { path ->
      if (!path!!.isBlank()) {
        JivoApplication.get().mediaPlayer.getMediaItem(path)
      } else {
        AbsentLiveData.create()
      }
    }
}

// Scales amplitudes (0..1) to integer percents for the waveform drawable.
fun List<Float>.toIntArray(): IntArray {
  // Conversion truncates toward zero, so 0.999 gives 99 and 1.0 gives 100, and values are not
  // clamped.
  val result = IntArray(size)
  forEachIndexed { index, amplitude -> result[index] = (amplitude * 100).toInt() }
  return result
}
