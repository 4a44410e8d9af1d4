/*
 * Declares the chat operations: typing state, group lists and search, chat loading and removal,
 * attendees, invitations, notification settings, conference state and read markers. Reads come
 * back as LiveData, and loads are wrapped in Resource so callers can follow progress, result and
 * error, as EmojiRepositoryImpl does with ResourceHandler.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.model.business.ChatTyping
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.chat.ChatNotificationStatus
import com.fensanix.mobile.model.pojo.socket.messages.AgentTypingMessage
import com.fensanix.mobile.model.pojo.socket.messages.ClientTypingMessage
import com.fensanix.mobile.model.pojo.socket.params.ChatMessageParams
import com.fensanix.mobile.network.resource.Resource

interface NewChatsRepository {

    fun hasNewMessagesFromTeam(): LiveData<Boolean>

    fun getChatTyping(chatId: Long): LiveData<ChatTyping>

    fun handleClientTyping(message: ClientTypingMessage)

    fun handleAgentTyping(message: AgentTypingMessage)

    fun handleTypingInsight(chatId: Long, value: String)

    /**
     * Delivers the group ids inside a Resource; force is false unless the caller passes it.
     */
    fun loadGroups(force: Boolean = false): LiveData<Resource<List<Long>>>

    val hasSupportMessages: LiveData<Boolean>

    fun getJazzConferenceState(chatId: Long): LiveData<Resource<Boolean?>>

    fun markAsRead(chatId: Long)

    /**
     * Overload that also takes a message id, next to the chat-only variant above.
     */
    fun markAsRead(chatId: Long, msgId: Long)

    fun getChatForAgent(agentId: Long): LiveData<DbChat?>

    fun loadChat(chatId: Long, force: Boolean = false): LiveData<Resource<DbChat?>>

    fun saveAgentsChats(chats: List<Chat>)

    fun clearAgentTyping(message: ChatMessageParams)

    fun searchGroups(query: String): LiveData<List<Long>>

    fun getChat(chatId: Long): LiveData<DbChat?>

    fun removeChat(chatId: Long)

    fun setChatNotifications(chatId: Long, status: Int)

    /**
     * Keyed by both chat and agent; the delivered status may be null.
     */
    fun getChatNotificationsStatus(
            chatId: Long,
            agentId: Long
    ): LiveData<ChatNotificationStatus?>

    fun leaveFromChat(chatId: Long)

    fun removeFromChat(chatId: Long, agentId: Long)

    fun createJazzConference(chatId: Long, clientId: Long)

    fun handleConferenceMessage(chatId: Long)

    fun inviteToChat(chatId: Long, attendees: List<Long>)

    fun getChatAttendeesCount(chatId: Long): LiveData<Int?>

    fun getChatAttendeeIds(chatId: Long): LiveData<List<Long>?>

    /**
     * Returns the ids directly instead of through LiveData, unlike getChatAttendeeIds.
     */
    fun getChatAttendeeIdsSync(chatId: Long): List<Long>

    fun logout()

    /** Remove agent from cache and db */
    fun removeFromDaoAndCache(chatId: Long, agentId: Long)
}
