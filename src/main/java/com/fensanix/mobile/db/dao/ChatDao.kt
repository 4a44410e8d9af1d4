package com.fensanix.mobile.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.mobile.db.entities.DbAttendee
import com.fensanix.mobile.db.entities.DbChat
import com.fensanix.mobile.db.entities.DbChatAgent
import com.fensanix.mobile.model.pojo.chat.ChatNotificationStatus

/**
 * Team chats (groups and chats between agents) with their agents and attendees. Calls without
 * LiveData block, so callers run them off the main thread.
 */
@Dao
interface ChatDao {

    @Query("SELECT * FROM chat WHERE id = :chatId")
    fun getChat(chatId: Long): LiveData<DbChat?>

    @Query("SELECT * FROM chat WHERE id = :chatId")
    fun getChatSync(chatId: Long): DbChat?

    /**
     * Group chat ids, latest activity first.
     */
    @Query("SELECT id FROM chat WHERE isGroup = 1 ORDER BY latestActivityDate DESC")
    fun getGroups(): LiveData<List<Long>>

    @Query("SELECT id FROM chat WHERE isGroup = 1")
    fun getGroupsSync(): List<Long>

    /**
     * query is a lowercase LIKE pattern, matched against the lowercased title.
     */
    @Query("SELECT id FROM chat WHERE isGroup = 1 AND LOWER(title) LIKE :query ORDER BY latestActivityDate DESC")
    fun searchGroups(query: String): LiveData<List<Long>>

    /**
     * The non-group chat whose only agent is the signed-in agent.
     */
    @Query(
        "SELECT * FROM chat WHERE isGroup = 0 AND id IN " +
                "(SELECT chatId FROM chatAgent GROUP BY chatId HAVING COUNT(*) = 1 AND MIN(agentId) = :agentId) " +
                "LIMIT 1"
    )
    fun getChatForMyAgent(agentId: Long): LiveData<DbChat?>

    /**
     * The non-group chat that has both agents.
     */
    @Query(
        "SELECT * FROM chat WHERE isGroup = 0 " +
                "AND id IN (SELECT chatId FROM chatAgent WHERE agentId = :agentId) " +
                "AND id IN (SELECT chatId FROM chatAgent WHERE agentId = :myAgentId) " +
                "LIMIT 1"
    )
    fun getChatForAgent(agentId: Long, myAgentId: Long): LiveData<DbChat?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChat(chat: DbChat)

    @Update
    fun updateChat(chat: DbChat)

    @Query("UPDATE chat SET unreadCount = 0 WHERE id = :chatId")
    fun markChatAsRead(chatId: Long)

    @Query("DELETE FROM chat WHERE id = :chatId")
    fun removeChat(chatId: Long)

    @Query("DELETE FROM chat")
    fun deleteAllChats()

    /**
     * Unread messages over all team chats.
     */
    @Query("SELECT COALESCE(SUM(unreadCount), 0) FROM chat")
    fun newMessagesCount(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatAgent(chatAgent: DbChatAgent)

    @Query("SELECT agentId FROM chatAgent WHERE chatId = :chatId")
    fun getChatAgentIdsSync(chatId: Long): List<Long>

    @Query("DELETE FROM chatAgent WHERE chatId = :chatId AND agentId = :agentId")
    fun removeChatAgent(chatId: Long, agentId: Long)

    @Query("DELETE FROM chatAgent WHERE chatId = :chatId")
    fun removeChatAgents(chatId: Long)

    @Query("DELETE FROM chatAgent")
    fun deleteAllChatsAgents()

    /**
     * A row for the same chat and agent is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatAttendee(attendee: DbAttendee)

    @Query("SELECT agentId FROM attendee WHERE chatId = :chatId")
    fun getChatAttendeeIds(chatId: Long): LiveData<List<Long>?>

    @Query("SELECT agentId FROM attendee WHERE chatId = :chatId")
    fun getChatAttendeeIdsSync(chatId: Long): List<Long>

    @Query("SELECT COUNT(*) FROM attendee WHERE chatId = :chatId")
    fun getChatAttendeesCount(chatId: Long): LiveData<Int?>

    /**
     * The chat title with the agent's notification mode in that chat.
     */
    @Query(
        "SELECT chat.title AS title, attendee.notifications AS status FROM chat " +
                "INNER JOIN attendee ON attendee.chatId = chat.id " +
                "WHERE chat.id = :chatId AND attendee.agentId = :agentId"
    )
    fun getChatNotificationStatus(chatId: Long, agentId: Long): LiveData<ChatNotificationStatus?>

    @Query("UPDATE attendee SET notifications = :status WHERE chatId = :chatId AND agentId = :agentId")
    fun updateChatNotificationsStatus(chatId: Long, agentId: Long, status: Int)

    @Query("DELETE FROM attendee WHERE chatId = :chatId AND agentId = :agentId")
    fun removeChatAttendee(chatId: Long, agentId: Long)

    @Query("DELETE FROM attendee WHERE chatId = :chatId")
    fun removeChatAttendees(chatId: Long)

    @Query("DELETE FROM attendee")
    fun deleteAllChatsAttendees()
}
