/*
 * Holds a chat-updated socket payload whose fields map to snake_case JSON keys, and converts it
 * into a Chat. Only the chat id, agent ids, attendees, client and last message carry over into the
 * Chat. The flags, title, description, icon and unread count stay on this object.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.Attendee
import com.fensanix.mobile.model.pojo.chat.Chat
import com.fensanix.mobile.model.pojo.client.Client
import com.fensanix.mobile.model.pojo.message.Message

data class ChatUpdatedParams(
    @SerializedName("agent_ids") val agentIds: ArrayList<Long>,
    @SerializedName("attendees") val attendees: ArrayList<Attendee>,

    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("agent_id") val agentId: Long?,
    @SerializedName("client") val client: Client?,
    @SerializedName("last_message") val lastMessage: Message?,
    @SerializedName("is_team") val isTeam: Boolean?,
    @SerializedName("is_group") val isGroup: Boolean?,
    @SerializedName("is_default") val isDefault: Boolean?,
    @SerializedName("is_main") val isMain: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("count_unread") val countUnread: Int = 0
) : SocketMethodParams() {
    /**
     * The Chat's timestamp is the last message's createdTs, so it is null whenever lastMessage is
     * null.
     */
    fun toChat() = Chat(chatId, agentIds, attendees, client,
        lastMessage, lastMessage?.createdTs)
}
