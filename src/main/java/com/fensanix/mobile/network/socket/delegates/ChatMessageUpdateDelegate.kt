/*
 * Applies a chat-message update received over the socket to the stored copy of that message, using
 * the hooks of ChatMessageDelegate: doBeforeUpdate does all the writing and update has an empty
 * body.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.fensanix.mobile.db.dao.ChatDao
import com.fensanix.mobile.db.dao.MessageDao
import com.fensanix.mobile.db.entities.DbMessage
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.socket.params.ChatMessageParams
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.NewChatsRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import javax.inject.Inject

internal class ChatMessageUpdateDelegate @Inject constructor(
        schedulers: Schedulers,
        authRepository: AuthRepository,
        chatsRepository: ChatsRepository,
        newChatsRepository: NewChatsRepository,
        private val messagesRepository: MessagesRepository,
        private val chatDao: ChatDao,
        private val messageDao: MessageDao,
        private val clientsRepository: ClientsRepository
) : ChatMessageDelegate(schedulers,
        authRepository, chatsRepository, newChatsRepository, messagesRepository, chatDao, messageDao, clientsRepository) {

    /**
     * Group and one-to-one messages take different write paths, and both first convert the socket
     * params into a Message.
     */
    override fun doBeforeUpdate(message: ChatMessageParams) {
        if (message.isGroup) {
            // Group messages are written straight to the database on the io scheduler, so this
            // returns before the write completes.
            schedulers.io.execute {
                val chatMessage = Message.createFrom(message)
                val dbMessage = DbMessage.createFrom(chatMessage)
                messageDao.updateMessage(dbMessage)
            }
        } else {
            // Non-group messages go through MessagesRepository on the calling thread.
            val chatMessage = Message.createFrom(message)
            messagesRepository.updateMessage(chatMessage)
        }
    }

    /**
     * This empty override means the base class update step does nothing for this event.
     */
    override fun update(message: ChatMessageParams) {
    }
}
