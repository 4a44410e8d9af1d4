/*
 * Derives the header's avatar emoji, title and member count from the inherited chat and chat id
 * streams. The avatar code and the emoji repository's charged flag are merged into one value, then
 * resolved to an emoji. The title carries the notification status as a suffix that the view holder
 * turns into an icon, and status and count re-query the repository whenever the chat id changes.
 */
package com.fensanix.mobile.ui.chat.info.items.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.pojo.chat.ChatNotificationStatus
import com.fensanix.mobile.model.repository.EmojiRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewModel
import com.fensanix.mobile.ui.team.items.group.GroupViewModel
import javax.inject.Inject

class HeaderViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    chatsRepository: NewChatsRepository,
    private val emojiRepository: EmojiRepository,
) : ChatInfoItemViewModel(chatsRepository) {

    data class AvatarData(
        val code: String,
        val charged: Boolean,
    )

    private val _avatarData: MediatorLiveData<GroupViewModel.AvatarData> = MediatorLiveData<GroupViewModel.AvatarData>().apply {
        /**
         * Seeding the value keeps it non-null, so each copy below updates one field and keeps the
         * other.
         */
        value = GroupViewModel.AvatarData("", false)
        addSource(chat) {
            this.value = value?.copy(code = it?.avatar ?: "")
        }
        addSource(emojiRepository.charged) {
            this.value = value?.copy(charged = it ?: false)
        }
    }

    val avatar: LiveData<CharSequence> = _avatarData.map {
        if (it.charged) {
            // Until emojis are charged, or when the code has no match, the avatar is empty.
            emojiRepository.getEmojiByCode(it.code)?.code ?: ""
        } else {
            ""
        }
    }

    private val _notificationsStatus: LiveData<ChatNotificationStatus?> =
        _chatId.switchMap { chatId ->
            chatsRepository.getChatNotificationsStatus(chatId, authRepository.agentId)
        }
    val name: LiveData<String> = _notificationsStatus.map {
        // Status 0 and 2 add the markers; a null status or any other status gives an empty title.
        when (it?.status) {
            0 -> "${it.title} [#]"
            2 -> "${it.title} [@]"
            1 -> it.title
            else -> ""
        }
    }

    val count: LiveData<Int> = _chatId.switchMap<Long, Int> { chatId ->
        if (chatId > 0) {
            chatsRepository.getChatAttendeesCount(chatId).map { it ?: 0 }
        } else {
            MutableLiveData<Int>(0)
        }
    }
}
