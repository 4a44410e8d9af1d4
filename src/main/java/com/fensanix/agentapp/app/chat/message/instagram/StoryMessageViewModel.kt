/*
 * Turns one chat item into display-ready LiveData for a story bubble. Setting itemMessage pushes
 * the item into a private LiveData. The chat message is derived from it and then fanned out into
 * media content, title, body text and its visibility, time and user. Media comes from the
 * repository through a switch to a new source each time the chat message changes.
 */
package com.fensanix.agentapp.app.chat.message.instagram

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ItemMessage
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo
import com.fensanix.agentapp.app.util.dates
import com.fensanix.mobile.model.repository.media.Media
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.support.resources.TextResource

import java.util.Locale

import javax.inject.Inject

class StoryMessageViewModel @Inject constructor(
    private val mediaRepository: MediaRepository
) {

    private val _itemMessage: MutableLiveData<ItemMessage?> = MutableLiveData(null)

    var itemMessage: ItemMessage? = null
        set(value) {
            field = value
            // setValue must run on the main thread, and the derived values recompute from this
            // update.
            _itemMessage.value = value
        }

    private val _chatMessage: LiveData<ChatMessage?> = _itemMessage.map {
        it?.message
    }

    val content: LiveData<Resource<Media>> = _chatMessage.switchMap {
        // If the message has no media file, null is passed to the repository.
        val file = it?.media?.file
        mediaRepository.getInstagramMedia(file)
    }

    // A story with text is a reply, a story without text is a mention
    val title: LiveData<TextResource> = _chatMessage.map {
        when {
            it == null -> TextResource.empty()
            !it.media.text.isNullOrBlank() -> TextResource.fromId(R.string.Message_Instagram_Reply)
            else -> TextResource.fromId(R.string.Message_Instagram_Mention)
        }
    }

    val message: LiveData<TextResource> = _chatMessage.map {
        val text = it?.let { chatMessage -> chatMessage.media.text }
        if (text.isNullOrBlank()) {
            TextResource.gone()
        } else {
            TextResource.fromString(text)
        }
    }

    val isMessageVisible: LiveData<Int> = message.map { if (it.isGone) View.GONE else View.VISIBLE }

    val time: LiveData<TextResource> = _chatMessage.map {
        // A null date yields empty text; otherwise a time of five past two in the afternoon
        // renders as 14:05.
        val date = it?.date
        if (date == null) {
            TextResource.empty()
        } else {
            val text = dates.getText(date, "HH:mm", Locale.getDefault())
            TextResource.fromString(text)
        }
    }

    val user: LiveData<IUserInfo?> = _itemMessage.map { it?.user }

}
