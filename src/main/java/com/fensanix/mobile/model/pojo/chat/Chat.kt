/*
 * Gson-mapped chat summary with its agents, attendees, client, latest message, activity date and
 * unread count, plus a short toString.
 */
package com.fensanix.mobile.model.pojo.chat

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.agent.Attendee
import com.fensanix.mobile.model.pojo.client.Client
import com.fensanix.mobile.model.pojo.message.Message

data class Chat (
    @SerializedName("chat_id")
    val id: Long,
    @SerializedName("agent_ids")
    val agentIds: ArrayList<Long>?,
    @SerializedName("attendees")
    val attendees: ArrayList<Attendee>?,
    @SerializedName("client")
    val client: Client?,
    @SerializedName("last_message")
    val lastMessage: Message?,
    @SerializedName("latest_activity_date")
    val latestActivityDate: Long?,
    @SerializedName("count_unread")
    val countUnread: Int = 0
) {

    /**
     * Prints null for the sender when client is absent, and no-message when the message or its
     * text is null.
     */
    override fun toString(): String {
        return "Chat{id:$id, from:${client?.displayName}, msg:${lastMessage?.text?:"no-message"}}"
    }

}
