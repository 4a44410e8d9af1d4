/*
 * Handles a client's message acknowledgement in three steps: it records the acknowledged message
 * id on the current agent's attendee entry, sets the chat's unread count to zero, and marks the
 * chat read in NewChatsRepository.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.ClientMessageAckMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

internal class ClientMessageAckDelegate @Inject constructor(
        schedulers: Schedulers,
        private val authRepository: AuthRepository,
        private val chatsRepository: ChatsRepository,
        private val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<ClientMessageAckMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<ClientMessageAckMessage>() {}.type

    override fun process(message: ClientMessageAckMessage) {
        // Only the first id is used, and an empty msgIds yields 0.
        val msgId = message.msgIds.getOrNull(0) ?: 0L
        // The chat update is skipped when ChatsRepository has no value for this chat.
        chatsRepository.getChat(message.chatId).value?.let { chat ->
            val updated = chat.copy()
            updated.attendees.firstOrNull { it.agentId == authRepository.agentId }?.let { attendee ->
                attendee.receivedMsgId = msgId
            }
            updated.unreadCount = 0
            chatsRepository.updateChat(updated)
        }
        // This runs even when the chat was not found above.
        newChatsRepository.markAsRead(message.chatId)
    }
}
