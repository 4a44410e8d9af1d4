/*
 * Turns one ItemMessage into LiveData fields for the referral layout. Setting itemMessage pushes
 * the message into a private LiveData. Every other field is derived from that chain through map or
 * switchMap, so one assignment refreshes the title, text, time, user, link and media.
 */
package com.fensanix.agentapp.app.chat.message.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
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

class ReferralMessageViewModel @Inject constructor(
    private val mediaRepository: MediaRepository
) {

    var itemMessage: ItemMessage? = null
        set(value) {
            field = value
            _itemMessage.value = value
        }
    private val _itemMessage: MutableLiveData<ItemMessage?> = MutableLiveData(null)
    private val _chatMessage: LiveData<ChatMessage?> = _itemMessage.map { it?.message }
    val title: LiveData<TextResource> = _chatMessage.map {
        // An empty or missing title gives TextResource.gone() and not an empty string.
        if (it == null || it.media.title.isNullOrEmpty()) TextResource.gone()
        else TextResource.fromString(it.media.title)
    }
    val content: LiveData<Resource<Media>> = _chatMessage.switchMap {
        // Every new chat message starts a fresh repository lookup. A null message or file falls
        // back to an empty string.
        mediaRepository.getReferralMedia(it?.media?.file ?: "")
    }

    val message: LiveData<TextResource> = _chatMessage.map {
        if (it == null || it.media.text.isNullOrEmpty()) TextResource.gone()
        else TextResource.fromString(it.media.text)
    }
    val time: LiveData<TextResource> = _chatMessage.map {
        // A missing date gives TextResource.empty() here, unlike title and message, which use
        // gone().
        if (it?.date == null) TextResource.empty()
        else {
            // Shows the hour and minute in the device locale, for example 14:05.
            val formatted = dates.getText(it.date, "HH:mm", Locale.getDefault())
            TextResource.fromString(formatted)
        }
    }
    val user: LiveData<IUserInfo?> = _itemMessage.map { it?.user }
    val url: LiveData<String> = _chatMessage.map { it?.media?.url ?: "" }
    /**
     * Reads the current value at call time, for the click handler, instead of being observed.
     */
    val file: String get() = (_chatMessage.value?.media?.file) ?: ""
    val fileName: String get() = (_chatMessage.value?.media?.file_name) ?: ""
    /**
     * The link is visible only when the URL has some non-whitespace text.
     */
    val urlVisible: LiveData<Boolean> = url.map { it.isNotBlank() }
}
