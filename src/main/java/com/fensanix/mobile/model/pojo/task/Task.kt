package com.fensanix.mobile.model.pojo.task

import com.fensanix.agentapp.app.interfaces.model.server.RestReminderData
import com.fensanix.mobile.model.pojo.client.ClientInfo
import com.fensanix.mobile.model.pojo.socket.messages.ReminderUpdatedMessage
import com.google.gson.annotations.SerializedName

/**
 * A task (reminder) about a client. Times are epoch seconds. status is one of the server's
 * lowercase values, e.g. "active", "fired" or "completed".
 */
data class Task(
    @SerializedName("reminder_id")
    val taskId: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("site_id")
    val siteId: Long,
    @SerializedName("agent_id")
    val agentId: Long,
    @SerializedName("client_id")
    val clientId: Long,
    @SerializedName("notify_ts")
    val notifyTs: Long,
    @SerializedName("created_ts")
    val createdTs: Long,
    @SerializedName("updated_ts")
    val updatedTs: Long,
    @SerializedName("is_important")
    val isImportant: Boolean,
    @SerializedName("creator_agent_id")
    val creatorAgentId: Long?,
    @SerializedName("by_agent_id")
    val byAgentId: Long?,
    @SerializedName("client")
    val client: ClientInfo?,
    @SerializedName("completed_ts")
    val completedTs: Long?
) {
    companion object {
        /**
         * A task first seen in a socket update. It carries no client details and no timestamps
         * other than notifyTs.
         */
        fun from(message: ReminderUpdatedMessage) = Task(
            taskId = message.taskId,
            text = message.text,
            status = message.status,
            siteId = 0L,
            agentId = message.agentId,
            clientId = message.clientId,
            notifyTs = message.notifyTs,
            createdTs = 0L,
            updatedTs = 0L,
            isImportant = message.isImportant,
            creatorAgentId = message.creatorAgentId,
            byAgentId = message.byAgentId,
            client = null,
            completedTs = null
        )

        /**
         * A task from a client's reminder list. A missing or unknown status counts as "fired".
         */
        fun from(reminder: RestReminderData) = Task(
            taskId = reminder.id.toLong(),
            text = reminder.text ?: "",
            status = reminder.status?.name?.lowercase() ?: "fired",
            siteId = reminder.siteId.toLong(),
            agentId = reminder.agentId.toLong(),
            clientId = reminder.clientId.toLong(),
            notifyTs = reminder.notifyTime,
            createdTs = 0L,
            updatedTs = 0L,
            isImportant = reminder.isImportant,
            creatorAgentId = reminder.creatorAgentId.toLong(),
            byAgentId = null,
            client = null,
            completedTs = null
        )
    }
}
