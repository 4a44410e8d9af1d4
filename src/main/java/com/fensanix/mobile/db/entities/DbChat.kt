package com.fensanix.mobile.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.fensanix.mobile.model.pojo.agent.Attendee
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.chat.GroupChat
import com.fensanix.mobile.model.pojo.socket.params.ChatUpdatedParams
import kotlin.ranges.coerceAtLeast

@Entity(
    tableName = "chat", indices = [
        Index("isGroup"),
        Index("isDefault"),
        Index("ownerId"),
        Index("title"),
        Index("clientId"),
        Index("latestActivityDate")
    ]
)
data class DbChat(
    @PrimaryKey
    val id: Long,
    val isGroup: Boolean,
    val isDefault: Boolean,
    val isMain: Boolean,
    val ownerId: Long,
    val title: String,
    val description: String,
    val avatar: String,
    val clientId: Long,
    val latestActivityDate: Long,
    val messageId: Long,
    val unreadCount: Int
) {
    companion object {
        fun createFrom(source: GroupChat) = DbChat(
            id = source.id,
            isGroup = source.isGroup,
            isDefault = source.isDefault,
            isMain = source.isMain,
            ownerId = source.agentId ?: 0L,
            title = source.title ?: "",
            description = source.description ?: "",
            avatar = source.icon ?: "",
            clientId = 0,
            latestActivityDate = source.latestActivityDate ?: 0,
            messageId = source.lastMessage?.id ?: 0L,
            unreadCount = source.countUnread
        )

        /**
         * A plain Chat carries no group metadata, so those fields get fixed defaults and an unread
         * count of zero.
         */
        fun createFrom(source: Chat) = DbChat(
            id = source.id,
            isGroup = false,
            isDefault = false,
            isMain = false,
            ownerId = 0,
            title = "",
            description = "",
            avatar = "",
            clientId = 0,
            latestActivityDate = source.latestActivityDate ?: 0,
            messageId = source.lastMessage?.id ?: 0L,
            unreadCount = 0
        )

        /**
         * The unread count is taken from this agent's attendee entry. If the agent is not an
         * attendee, it is 0.
         */
        fun createFrom(source: ChatUpdatedParams, agentId: Long) = source.run {
            val attendee = attendees.find { it.agentId == agentId }
            DbChat(
                id = chatId,
                isGroup = isGroup ?: true,
                isDefault = isDefault ?: false,
                isMain = isMain ?: false,
                ownerId = this.agentId ?: 0,
                title = title ?: "",
                description = description ?: "",
                avatar = icon ?: "",
                clientId = 0,
                latestActivityDate = lastMessage?.createdTs ?: 0,
                messageId = lastMessage?.id ?: 0L,
                unreadCount = if (attendee != null) (lastMessage?.let {
                    // The id gap counts as unread: last message 120 and received 115 gives 5.
                    if (attendee.receivedMsgId != 0L) {
                        it.id - attendee.receivedMsgId
                    } else {
                        1
                    }
                } ?: if (attendee.receivedMsgId != 0L) {
                    1
                } else {
                    0
                }).toInt()
                else {
                    0
                }
            )
        }
    }

    /**
     * messageId never moves backwards: stored 50 and incoming 40 keeps 50.
     */
    fun updateFrom(source: GroupChat) = copy(
        title = source.title ?: "",
        description = source.description ?: "",
        avatar = source.icon ?: "",
        latestActivityDate = source.latestActivityDate ?: 0,
        messageId = source.lastMessage?.let { it.id.coerceAtLeast(this.messageId) } ?: this.messageId,
        unreadCount = source.countUnread
    )

    /**
     * unreadCount is left unchanged. Without a last message, latestActivityDate resets to 0.
     */
    fun updateFrom(source: ChatUpdatedParams) = copy(
        title = source.title ?: "",
        description = source.description ?: "",
        avatar = source.icon ?: "",
        latestActivityDate = source.lastMessage?.createdTs ?: 0,
        messageId = source.lastMessage?.let { it.id.coerceAtLeast(this.messageId) } ?: this.messageId
    )
}
