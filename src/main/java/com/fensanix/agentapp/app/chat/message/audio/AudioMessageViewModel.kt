/*
 * Backs one audio or voice message row in a chat, including its playback and its reactions. The
 * message LiveData is set through setMessage. Derived LiveData map it to the avatar, sender name,
 * file title, send time, delivery status and the reaction list for the current agent. The media
 * URL goes to the inherited fileUrl. The inherited state then selects the player item and the
 * waveform preview. durationState merges the message's stated length with the player's live
 * position and length, which yields the "position/total" text.
 */
package com.fensanix.agentapp.app.chat.message.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.util.JivoMessageUtils
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.ReactionsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.media.MediaPlayer
import com.fensanix.mobile.support.media.MediaPlayerState
import com.fensanix.mobile.support.resources.TextResource
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class AudioMessageViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val reactionsRepository: ReactionsRepository,
    private val emojiRepository: EmojiRepository,
    mediaRepository: MediaRepository,
    private val player: MediaPlayer
) : MediaMessageViewModel(mediaRepository) {
    companion object {
        const val NO_TIME = "0:00"

        private val DATE_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())

        @JvmStatic
        fun formatDuration(duration: Long): String {
            val minutes = duration / (1000 * 60)
            val seconds = (duration % (1000 * 60)) / 1000
            return String.format("%02d", seconds).let { seconds ->
                "$minutes:$seconds"
            }
        }
    }

    val message = MutableLiveData<ItemMessage?>(null)
    val user = message.map { msg -> msg?.user }
    /**
     * True only for someone else's message that asks for an avatar; a null message gives false.
     */
    val isAvatarVisible =
        message.map { msg -> (msg?.isSelf ?: false).not() && msg?.isShowAvatar ?: false }
    val isMe = message.map { msg -> msg?.isSelf ?: false }
    /**
     * No message gives an empty text. An agent message that shows its name gives "You" for your
     * own and the user's name otherwise. Any other message hides the name.
     */
    val name = message.map { msg ->
        if (msg == null) {
            TextResource.empty()
        } else if (isFromAgent(msg.message) && msg.isShowName) {
            if (msg.isSelf) {
                TextResource.fromId(R.string.Message_Sender_You)
            } else {
                TextResource.fromString(msg.user.name)
            }
        } else {
            TextResource.gone()
        }
    }
    /**
     * Voice notes always get the fixed voice title. Other files use their name when it is not
     * blank, and an empty text otherwise.
     */
    val fileName = message.map { msg ->
        if (msg?.message?.media?.type == "voice") {
            TextResource.fromId(R.string.Message_Voice_Title)
        } else {
            msg?.message?.media?.file_name
                ?.takeIf { it.isNotBlank() }
                ?.let { TextResource.fromString(it) }
                ?: TextResource.empty()
        }
    }
    /**
     * Shows the send time as hours and minutes in the device locale. With no message it falls back
     * to "0:00".
     */
    val time = message.map { msg ->
        if (msg == null) {
            TextResource.fromString(NO_TIME)
        } else {
            TextResource.fromString(DATE_FORMAT.format(msg.message.date))
        }
    }
    val status = message.map {  msg ->
        msg?.message?.messageStatus ?: ""
    }
    val audioAvailable: LiveData<Boolean> = state.map { it.isAvailable }
    val playerState = state.switchMap { state -> player.getMediaItem(state.url) }
    /**
     * A blank thumb yields AbsentLiveData, so no preview request is made.
     */
    val audioPreview: LiveData<Resource<IntArray>> = state.switchMap { state ->
        if (state.thumb.isEmpty()) {
            AbsentLiveData.create()
        } else {
            mediaRepository.getAudioPreview(state.thumb)
        }
    }
    val isBuffering = playerState.map { state -> state.state == MediaPlayerState.Buffering }
    /**
     * The starting Duration() makes value non-null, so each source update copies the current value
     * and changes only its own fields. The message's media duration is in seconds and is stored
     * multiplied by 1000 as milliseconds.
     */
    private val durationState = MediatorLiveData<Duration>().apply {
        value = Duration()
        addSource(message) {
            value?.let { current ->
                value = current.copy(messageDuration = (it?.message?.media?.duration ?: 0) * 1000L)
            }
        }
        addSource(playerState) {
            value?.let { current ->
                value = current.copy(playerPosition = it.position, playerDuration = it.duration)
            }
        }
    }
    /**
     * The player's length wins over the message's stated one. For example, a 65 s message not yet
     * loaded shows "0:00/1:05", and "0:00/0:00" shows when neither length is known.
     */
    val duration = durationState.map { duration ->
        val total =
            if (duration.playerDuration > 0) {
                formatDuration(duration.playerDuration)
            } else if (duration.messageDuration > 0) {
                formatDuration(duration.messageDuration)
            } else {
                NO_TIME
            }
        val playerPosition = formatDuration(duration.playerPosition)
        TextResource.fromString("$playerPosition/$total")
    }
    private val reactions = message.switchMap { msg ->
        if (msg == null) {
            AbsentLiveData.create()
        } else {
            reactionsRepository.getReactions(msg.message.id.toLong())
        }
    }
    /**
     * Each reaction is paired with its emoji code, or with an empty string when the icon is
     * unknown. A null reactions value gives an empty list.
     */
    val reactionsList: LiveData<List<TextMessageViewModel.ReactionInfo>> =
        reactions.map { messageReactions ->
            messageReactions?.getReactions(authRepository.agentId)?.map { model ->
                TextMessageViewModel.ReactionInfo(
                    model, emojiRepository.getEmojiByCode(model.icon)?.code ?: ""
                )
            } ?: emptyList()
        }
    /**
     * Both ids fall back to 0 when no message is set.
     */
    val msgId: Long
        get() = message.value?.message?.id?.toLong() ?: 0L
    val chatId: Long
        get() = message.value?.message?.chatId?.toLong() ?: 0L
    val reactionsAvailable: Boolean
        get() {
            val available = reactionsRepository.getReactionsAvailable()
            // A missing value is treated as a programming error
            return available.value
                ?: throw IllegalStateException("Value is null for " + available.javaClass.simpleName)
        }

    /**
     * A message without a media URL leaves fileUrl at its previous value.
     */
    fun setMessage(message: ItemMessage?) {
        this.message.value = message
        val url = message?.message?.media?.fileUrl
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
     * Does nothing when no message is set. The reaction is sent under the current agent's id.
     */
    fun changeReaction(icon: String) {
        message.value?.message?.let {
            reactionsRepository.changeReaction(
                chatId = it.chatId.toLong(),
                msgId = it.id.toLong(),
                icon = icon,
                agentId = authRepository.agentId
            )
        }
    }

    private fun isFromAgent(message: ChatMessage): Boolean {
        return JivoMessageUtils.isFromAgent(message)
    }
}
