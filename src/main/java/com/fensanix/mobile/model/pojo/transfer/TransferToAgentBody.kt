/*
 * Gson request body that hands a chat to one agent; only the three ids must be given, and the
 * other fields default to empty text, false and 0.
 */
package com.fensanix.mobile.model.pojo.transfer

import com.google.gson.annotations.SerializedName

data class TransferToAgentBody(
    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("agent_id") val agentId: Long,
    @SerializedName("transfer_message") val comment: String = "",
    @SerializedName("assistant") val assistant: Boolean = false,
    @SerializedName("assign_to_client") val assignToClient: Int = 0
)
