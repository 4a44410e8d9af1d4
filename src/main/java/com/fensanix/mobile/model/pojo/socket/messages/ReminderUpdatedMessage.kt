/*
 * Describes a socket message about a changed reminder, decoded by Gson from JSON. Each
 * SerializedName annotation on the backing field binds one JSON key to one property.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class ReminderUpdatedMessage(
        @field:SerializedName("client_id") val clientId: Long,
        @field:SerializedName("reminder_id") val taskId: Long,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("text") val text: String,
        @field:SerializedName("notify_ts") val notifyTs: Long,
        @field:SerializedName("agent_id") val agentId: Long,
        @field:SerializedName("by_agent_id") val byAgentId: Long,
        @field:SerializedName("is_important") val isImportant: Boolean,
        @field:SerializedName("creator_agent_id") val creatorAgentId: Long,
) : SocketMessage()
