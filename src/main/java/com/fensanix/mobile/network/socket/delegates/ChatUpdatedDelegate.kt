/*
 * Merges a chat-updated socket event into local state. If the event carries a client, it is saved
 * first. The chat held by ChatsRepository is then either copied and patched or, when it is
 * unknown, built fresh from the params. Non-group chats that carry a client are filed into the
 * "inbox" or "my" list. For group chats, a second pass on the io scheduler brings the database's
 * agent rows, attendee rows, last message and chat row in line with the params, and that pass can
 * finish after process returns.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.db.dao.ChatDao
import com.fensanix.mobile.db.dao.MessageDao
import com.fensanix.mobile.db.entities.DbAttendee
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.db.entities.DbChatAgent
import com.fensanix.mobile.db.entities.DbMessage
import com.fensanix.mobile.model.business.ChatModel
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatUpdatedParams
import com.fensanix.mobile.model.repository.ChatsRepository
import com.fensanix.mobile.model.repository.ClientsRepository
import com.fensanix.mobile.model.repository.MessagesRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

internal class ChatUpdatedDelegate @Inject constructor(
        schedulers: Schedulers,
        private val chatsRepository: ChatsRepository,
        private val messagesRepository: MessagesRepository,
        private val clientsRepository: ClientsRepository,
        private val chatDao: ChatDao,
        private val messageDao: MessageDao,
        private val authRepository: AuthRepository
) : SocketMessageDelegate<SocketMessage>(schedulers) {
    override fun createType(): Type = object : TypeToken<ChatUpdatedParams>() {}.type

    override fun process(message: SocketMessage) {
        val params = message.params as ChatUpdatedParams

        params.client?.let {
            clientsRepository.createOrUpdateClient(it)
        }

        // Reads the repository's current value synchronously; null means the chat is not yet
        // known, and the else branch creates it.
        val chat = chatsRepository.getChat(params.chatId).value

        if (chat != null) {
            val updated = chat.copy(agentIds = params.agentIds, attendees = params.attendees)
            // Finds the signed-in agent among the incoming attendees to derive the chat's state
            // for this agent.
            val attendee = params.attendees.firstOrNull { it.agentId == authRepository.agentId }

            if (attendee != null) {
                when {
                    // An invitation with a nonzero by sets state 3 for an assistant and 2
                    // otherwise, rel "attendee" sets 0, and any other case keeps the state copied
                    // from chat.
                    attendee.rel == "invited" && attendee.by != 0L -> updated.state = if (attendee.isAssistant) 3 else 2
                    attendee.rel == "attendee" -> updated.state = 0
                }
            }

            val lastMessageId = chat.lastMessageId ?: 0L

            // Only a newer last message replaces the stored one: a null stored id counts as 0, so
            // an incoming id of 57 wins, while a missing incoming message compares as 0 and never
            // wins.
            if (lastMessageId < (params.lastMessage?.id ?: 0L)) {
                params.lastMessage?.let {
                    messagesRepository.putLastMessage(it)
                    updated.lastMessageId = it.id
                    updated.latestActivityDate = it.createdTs
                }
            }

            chatsRepository.updateChat(updated)

            if (params.isGroup != true) {
                val attendee1 = params.attendees.firstOrNull { it.agentId == authRepository.agentId }
                // toInbox is true unless the agent is listed with rel "attendee", and that
                // includes the case where the agent is absent from attendees.
                val toInbox = attendee1?.rel != "attendee"
                if (params.client != null) {
                    chatsRepository.addToList(if (toInbox) "inbox" else "my", params.chatId)
                }
            }
        } else {
            params.lastMessage?.let {
                messagesRepository.putLastMessage(it)
            }

            // An unknown chat is built from the params for the current agent.
            chatsRepository.updateChat(ChatModel.create(authRepository.agentId, params))

            if (params.isGroup != true) {
                val attendee = params.attendees.firstOrNull { it.agentId == authRepository.agentId }
                val toInbox = attendee?.rel != "attendee"

                if (params.client != null) {
                    chatsRepository.addToList(if (toInbox) "inbox" else "my", params.chatId)
                }
            }
        }

        if (params.isGroup == true) {
            schedulers.io.execute {
                // The stored agent ids are copied into a mutable list so matched ids can be struck
                // off; stored [1,2,3] with incoming [2,4] inserts 4 and leaves [1,3] to delete.
                val currentChatAgentsIds = chatDao.getChatAgentIdsSync(params.chatId).toMutableList()

                params.agentIds.forEach {
                    if (!currentChatAgentsIds.contains(it)) {
                        chatDao.insertChatAgent(DbChatAgent(params.chatId, it))
                    }

                    currentChatAgentsIds.remove(it)
                }

                currentChatAgentsIds.forEach {
                    chatDao.removeChatAgent(params.chatId, it)
                }

                val currentChatAttendeeIds = chatDao.getChatAttendeeIdsSync(params.chatId).toMutableList()

                // Every incoming attendee is written, not only new ones, and each id seen here is
                // struck from the stored list so that only stale attendees are removed below.
                params.attendees.forEach {
                    chatDao.insertChatAttendee(DbAttendee.createFrom(params.chatId, it))
                    currentChatAttendeeIds.remove(it.agentId)
                }

                currentChatAttendeeIds.forEach {
                    chatDao.removeChatAttendee(params.chatId, it)
                }

                params.lastMessage?.let {
                    messageDao.insertMessage(DbMessage.createFrom(it))
                }

                // The chat row is inserted when it is missing and otherwise updated from the
                // params.
                val chatDb = chatDao.getChatSync(params.chatId)
                if (chatDb == null) {
                    chatDao.insertChat(DbChat.createFrom(params, authRepository.agentId))
                } else {
                    chatDao.updateChat(chatDb.updateFrom(params))
                }
            }
        }
    }
}
