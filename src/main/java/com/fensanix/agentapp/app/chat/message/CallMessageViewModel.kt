/*
 * Shows a recorded call inside a chat and lets the user play it back. setMessage stores the item
 * and passes the call body's record URL to the inherited fileUrl. The inherited state LiveData
 * then drives everything else: its url picks the player item, and that item's state feeds the
 * buffering flag and the position/length text. playPause and setPosition act only once state holds
 * a URL.
 */
package com.fensanix.agentapp.app.chat.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel
import com.fensanix.agentapp.app.interfaces.model.server.message.ICallInfo
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.support.media.MediaPlayer
import com.fensanix.mobile.support.media.MediaPlayerState
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject

class CallMessageViewModel @Inject constructor(
    mediaRepository: MediaRepository,
    private val player: MediaPlayer,
    private val settingsRepository: SettingsRepository,
) : MediaMessageViewModel(mediaRepository) {
    companion object {
        private const val NO_TIME = "0:00"
    }

    val message = MutableLiveData<ItemMessage?>(null)
    val audioAvailable: LiveData<Boolean> = state.map { it.isAvailable }
    /**
     * Each new url in state swaps in that URL's player LiveData, so observers follow only the
     * current recording.
     */
    val playerState = state.switchMap { state -> player.getMediaItem(state.url) }
    val isBuffering = playerState.map { state -> state.state == MediaPlayerState.Buffering }
    /**
     * A zero duration means the length is not known yet, so both halves show "0:00" whatever the
     * position is.
     */
    val duration = playerState.map { state ->
        val text = if (state.duration == 0L) {
            "$NO_TIME/$NO_TIME"
        } else {
            val position = formatDuration(state.position)
            val duration = formatDuration(state.duration)
            "$position/$duration"
        }
        TextResource.fromString(text)
    }
    /**
     * Empty when there is no message or its body is not an ICallInfo.
     */
    val phone: String
        get() = message.value?.message?.getBody(ICallInfo::class.java)?.phone ?: ""
    val isFeatureAvailable: Boolean
        get() = settingsRepository.isTelephonyPlusAvailable

    fun setMessage(message: ItemMessage?) {
        this.message.value = message
        // If the body has no record URL, fileUrl keeps the value it already had.
        val url = message?.message?.getBody(ICallInfo::class.java)?.recordUrl
        if (url != null) {
            fileUrl = url
        }
    }

    fun playPause() {
        state.value?.url?.let { url ->
            player.playPause(url)
        }
    }

    fun setPosition(position: Long) {
        state.value?.url?.let { url ->
            val positionMs = position * 100
            player.setPosition(url, positionMs)
        }
    }

    /**
     * Minutes are not capped, so hours stay inside them; 125000 ms gives 2 minutes and 5 seconds,
     * shown as "2:05".
     */
    private fun formatDuration(duration: Long): String {
        val minutes = duration / 60000
        val seconds = String.format("%02d", duration % 60000 / 1000)
        return "$minutes:$seconds"
    }
}
