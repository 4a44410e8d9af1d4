/*
 * Exposes a chat's notification mode as an integer LiveData and writes changes back to the chat
 * repository. The status is reloaded whenever _chatId changes. A write happens, together with an
 * analytics event, only when the new mode differs from the stored one.
 */
package com.fensanix.mobile.ui.chat.info.items.mute

import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewModel
import javax.inject.Inject

class MuteViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    chatsRepository: NewChatsRepository
) : ChatInfoItemViewModel(chatsRepository) {

    /**
     * Each new chat id replaces the previous repository source. The id is force-unwrapped, so a
     * null id throws.
     */
    private val _notificationsStatus = _chatId.switchMap { chatId ->
        chatsRepository.getChatNotificationsStatus(chatId!!, authRepository.agentId)
    }
    val notificationsStatus = _notificationsStatus.map { status -> status?.status ?: 0 }

    var groupNotificationsStatus: Int
        get(): Int {
            return notificationsStatus.value ?: 0
        }
        set(value) {
            // The check reads the raw source, not the mapped value, and a missing record counts as
            // 0. Setting 1 while the stored status is 1 announces and stores nothing.
            val currentValue = _notificationsStatus.value?.status ?: 0
            if (value != currentValue) {
                Herald.announce(
                    Announcement.CHANGE_NOTIFICATION
                        .tag("panel")
                        .strValue1(
                            when (value) {
                                0 -> "off"
                                1 -> "on"
                                else -> "mentions"
                            }
                        )
                )
                chatsRepository.setChatNotifications(chatId, value)
            }
        }
}
