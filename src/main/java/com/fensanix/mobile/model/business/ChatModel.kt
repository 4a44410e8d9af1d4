package com.fensanix.mobile.model.business

import com.fensanix.mobile.model.pojo.agent.Attendee
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.chat.GroupChat
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.model.pojo.socket.params.ChatUpdatedParams

/**
 * A chat as the chat lists show it. state is this agent's relation to the chat: 0 attendee,
 * 1 not attending (inbox), 2 invited by transfer, 3 invited as assistant.
 */
data class ChatModel(
    val id: Long,
    val agentIds: List<Long>,
    val attendees: List<Attendee>,
    val clientId: Long,
    val visitorId: String?,
    var lastMessageId: Long?,
    var latestActivityDate: Long?,
    var state: Int,
    var unreadCount: Int = 0,
    val title: String = "",
    val avatar: String? = null,
    val description: String? = null,
    val isGroup: Boolean = false
) {

    /**
     * Whether the client is typing. Kept out of the constructor, so copy() starts it as false.
     */
    var typing: Boolean = false

    /**
     * True when the agent is in the chat with rel "attendee".
     */
    fun isAttendee(agentId: Long): Boolean =
        attendees.any { it.agentId == agentId && it.rel == Attendee.REL_ATTENDEE }

    /**
     * A chat the agent does not attend belongs to the inbox.
     */
    fun isInbox(agentId: Long): Boolean = !isAttendee(agentId)

    fun updateTyping(typing: Boolean): ChatModel = copy().also { it.typing = typing }

    fun updateLastMessage(message: Message): ChatModel = copy(
        lastMessageId = message.id,
        latestActivityDate = message.createdTs
    ).also { it.typing = typing }

    companion object {
        private const val STATE_ATTENDEE = 0
        private const val STATE_INBOX = 1
        private const val STATE_TRANSFER = 2
        private const val STATE_ASSIST = 3

        @JvmStatic
        fun create(agentId: Long, chat: Chat): ChatModel {
            val attendees = chat.attendees ?: emptyList<Attendee>()
            return ChatModel(
                id = chat.id,
                agentIds = chat.agentIds ?: emptyList<Long>(),
                attendees = attendees,
                clientId = chat.client?.id ?: 0L,
                visitorId = chat.client?.visitorId,
                lastMessageId = chat.lastMessage?.id,
                latestActivityDate = chat.latestActivityDate,
                state = stateOf(agentId, attendees),
                unreadCount = chat.countUnread
            )
        }

        @JvmStatic
        fun create(agentId: Long, chat: GroupChat): ChatModel {
            val attendees = chat.attendees ?: emptyList<Attendee>()
            return ChatModel(
                id = chat.id,
                agentIds = chat.agentIds ?: emptyList<Long>(),
                attendees = attendees,
                clientId = 0L,
                visitorId = null,
                lastMessageId = chat.lastMessage?.id,
                latestActivityDate = chat.latestActivityDate,
                state = stateOf(agentId, attendees),
                unreadCount = chat.countUnread,
                title = chat.title ?: "",
                avatar = chat.icon,
                description = chat.description,
                isGroup = chat.isGroup
            )
        }

        @JvmStatic
        fun create(agentId: Long, params: ChatUpdatedParams): ChatModel = ChatModel(
            id = params.chatId,
            agentIds = params.agentIds,
            attendees = params.attendees,
            clientId = params.client?.id ?: 0L,
            visitorId = params.client?.visitorId,
            lastMessageId = params.lastMessage?.id,
            latestActivityDate = params.lastMessage?.createdTs,
            state = stateOf(agentId, params.attendees),
            unreadCount = params.countUnread,
            title = params.title ?: "",
            avatar = params.icon,
            description = params.description,
            isGroup = params.isGroup ?: false
        )

        /**
         * Same rule as the chat-updated socket event: an invitation with a known inviter gives
         * 3 for an assistant and 2 otherwise, "attendee" gives 0, anything else the inbox.
         */
        private fun stateOf(agentId: Long, attendees: List<Attendee>): Int {
            val me = attendees.firstOrNull { it.agentId == agentId } ?: return STATE_INBOX
            return when {
                me.rel == Attendee.REL_INVITED && me.by != 0L ->
                    if (me.isAssistant) STATE_ASSIST else STATE_TRANSFER
                me.rel == Attendee.REL_ATTENDEE -> STATE_ATTENDEE
                else -> STATE_INBOX
            }
        }
    }
}
