package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.db.dao.ChatDao
import com.fensanix.mobile.db.dao.MessageDao
import com.fensanix.mobile.db.entities.DbMessage
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatMessageParams
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Handles the chat_message method: a new message in a client chat or in a team (group) chat.
 * Group messages are kept in the database, client chat messages in the repositories.
 */
open class ChatMessageDelegate @Inject constructor(
        schedulers: Schedulers,
        authRepository: AuthRepository,
        chatsRepository: ChatsRepository,
        newChatsRepository: NewChatsRepository,
        private val messagesRepository: MessagesRepository,
        private val chatDao: ChatDao,
        private val messageDao: MessageDao,
        private val clientsRepository: ClientsRepository
) : MessageDelegate<SocketMessage, ChatMessageParams>(
        schedulers,
        authRepository,
        chatsRepository,
        newChatsRepository
) {

    private val notLastHere = listOf("join", "left", "reminder", "call")

    override fun createType(): Type = object : TypeToken<ChatMessageParams>() {}.type

    override fun castMessage(message: SocketMessage): ChatMessageParams = message.castParams()

    override fun doBeforeUpdate(message: ChatMessageParams) {
        val chatMessage = Message.createFrom(message)
        if (message.isGroup) {
            schedulers.io.execute {
                messageDao.insertMessage(DbMessage.createFrom(chatMessage))
            }
        } else if (message.type !in notLastHere) {
            // As ChatsRepositoryImpl.updateChat, join and left messages are not the chat's last message. A reminder or
            // call comes here with a plain Body, which its formatter can't read: chat_updated brings it with its own body.
            messagesRepository.putLastMessage(chatMessage)
        }
    }

    /**
     * A message from another sender counts as unread. A chat that is not stored yet is loaded.
     */
    override fun update(message: ChatMessageParams) {
        val isOwn = message.from == "agent" && message.fromId == authRepository.agentId
        if (message.isGroup) {
            schedulers.io.execute {
                val chat = chatDao.getChatSync(message.chatId)
                if (chat == null) {
                    schedulers.ui.execute { loadTeamChat(message.chatId) }
                } else {
                    chatDao.updateChat(chat.copy(
                        latestActivityDate = message.createdTs,
                        messageId = message.msgId,
                        unreadCount = if (isOwn) chat.unreadCount else chat.unreadCount + 1
                    ))
                }
            }
        } else {
            val modelValue = chatsRepository.getChat(message.chatId).value
            if (modelValue == null) {
                loadClientChat(message.chatId)
            } else {
                chatsRepository.updateChat(modelValue.copy(
                    // A join, left, reminder or call message is not put as the chat's last message here (see doBeforeUpdate):
                    // chat_updated, which puts only a newer last message, must still take it when the service names it.
                    lastMessageId = if (message.type !in notLastHere) message.msgId else modelValue.lastMessageId,
                    latestActivityDate = message.createdTs
                ).apply {
                    if (!isOwn) unreadCount += 1
                })
            }
        }
    }
}
