package com.fensanix.mobile.db.entities

import androidx.room.Entity
import androidx.room.Index
import com.fensanix.mobile.model.pojo.agent.Attendee

/**
 * The composite key allows one row per agent per chat. The chatId index serves lookups by chat.
 */
@Entity(
    tableName = "attendee", primaryKeys = ["chatId", "agentId"], indices = [
        Index("chatId")
    ]
)
data class DbAttendee(
    val chatId: Long,
    val agentId: Long,
    val rel: String,
    val messageId: Long,
    val by: Long,
    val comment: String?,
    val isAssistant: Boolean,
    val notifications: Int
) {
    companion object {
        fun createFrom(chatId: Long, source: Attendee) = DbAttendee(
            chatId = chatId,
            agentId = source.agentId,
            rel = source.rel,
            messageId = source.receivedMsgId,
            by = source.by,
            comment = source.comment,
            isAssistant = source.isAssistant,
            notifications = source.notifications
        )
    }

    /**
     * Keeps chatId and agentId, so the row's key never changes. Only the other fields are
     * refreshed.
     */
    fun updateFrom(source: Attendee) = copy(
        rel = source.rel,
        messageId = source.receivedMsgId,
        by = source.by,
        comment = source.comment,
        isAssistant = source.isAssistant,
        notifications = source.notifications
    )

    /**
     * Changes only notifications. The rest of the row stays as stored.
     */
    fun updateStatus(status: Int) = copy(
        notifications = status
    )
}
