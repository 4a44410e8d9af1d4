/*
 * Handles message-state socket events: unknown states are only logged, while every other state
 * updates the chat message in ChatsRepository and, when it belongs to the signed-in agent, also
 * marks the message read in NewChatsRepository.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.MessageStateMessage
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject
import timber.log.Timber

/**
 * Socket message delegate for message states
 */
class MessageStateDelegate
@Inject
constructor(
    schedulers: Schedulers,
    private val authRepository: AuthRepository,
    private val chatsRepository: ChatsRepository,
    private val newChatsRepository: NewChatsRepository
) : SocketMessageDelegate<MessageStateMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<MessageStateMessage>() {}.type

    override fun process(message: MessageStateMessage) {
        when {
            // Unknown states stop here, so neither repository is touched.
            message.isUnknownState -> Timber.w("There is unhandled message state: $message")
            else -> {
                chatsRepository.updateChatMessageState(message)
                val agentId = authRepository.agentId
                // All three checks must pass: agentId 5 with local agentId 5 and msgId 10 marks
                // message 10 read in its chat; a null agentId or msgId, or another agent's id,
                // skips it.
                if (message.agentId != null && agentId == message.agentId && message.msgId != null) {
                    newChatsRepository.markAsRead(message.chatId, message.msgId)
                }
            }
        }
    }
}
