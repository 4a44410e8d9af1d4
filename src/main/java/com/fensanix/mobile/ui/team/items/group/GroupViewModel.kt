/*
 * Per-row model for a group chat: the chat id, held in chatIdLiveData, keys two repository
 * queries, the chat and its last message, and every other value is mapped from one of those. Ids
 * of 0 or below get AbsentLiveData in place of a query. The avatar text needs both the chat's
 * avatar code and the emoji repository's charged flag, so a mediator merges the two.
 */
package com.fensanix.mobile.ui.team.items.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class GroupViewModel @Inject constructor(
    private val chatsRepository: NewChatsRepository,
    private val messagesRepository: MessagesRepository,
    private val emojiRepository: EmojiRepository
) {

    data class AvatarData(
        val code: String,
        val charged: Boolean,
    )

    private val chatIdLiveData = MutableLiveData<Long>()
    /**
     * Defaults to 0, which the switchMaps treat as no chat.
     */
    var chatId: Long by LiveDataDelegate(chatIdLiveData, 0L)

    /**
     * switchMap drops the previous chat's source when the id changes, so a reused row stops
     * following its old chat.
     */
    val chat: LiveData<DbChat?> = chatIdLiveData.switchMap { chatId ->
        if (chatId > 0) chatsRepository.getChat(chatId) else AbsentLiveData.create()
    }

    val name: LiveData<String> = chat.map { it?.title ?: "" }

    val info: LiveData<String> = chat.map { it?.description ?: "" }

    /**
     * Starts from an empty code and false so value is never null; each source copies over only its
     * own field, keeping the latest of both.
     */
    private val avatarData = MediatorLiveData<AvatarData>().apply {
        value = AvatarData("", false)
        addSource(chat) { value = value?.copy(code = it?.avatar ?: "") }
        addSource(emojiRepository.charged) { value = value?.copy(charged = it ?: false) }
    }

    /**
     * With charged false the text is empty whatever the code; with charged true and an unknown
     * code it is empty too.
     */
    val avatar: LiveData<CharSequence> = avatarData.map {
        if (it.charged) emojiRepository.getEmojiByCode(it.code)?.code ?: "" else ""
    }

    val lastMessage: LiveData<Message?> = chatIdLiveData.switchMap { chatId ->
        if (chatId > 0) messagesRepository.getLastMessageFromDb(chatId) else AbsentLiveData.create()
    }

    // Shows the last message once there is one, the group description otherwise
    val viewState: LiveData<Int> = lastMessage.map { if (it == null) STATE_INFO else STATE_MESSAGE }

    /**
     * Read by the view holder to choose between description and last message.
     */
    companion object {
        const val STATE_INFO = 0
        const val STATE_MESSAGE = 1
    }
}
