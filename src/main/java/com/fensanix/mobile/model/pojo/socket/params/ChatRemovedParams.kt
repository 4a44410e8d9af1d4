/*
 * Carries a chat-removal notice from a socket call, giving the agent, the chat, the creation time
 * and the reason.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class ChatRemovedParams(
        @SerializedName("agent_id")
        val agentId: Long,
        @SerializedName("chat_id")
        val chatId: Long,
        @SerializedName("created_ts")
        val createdTs: Long,
        @SerializedName("reason")
        @Reason val reason: String
) : SocketMethodParams() {

    /**
     * This marker on reason is kept only in source, so nothing checks the value at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Reason

    /**
     * This is the one reason value named here; other strings can still arrive, since reason is a
     * plain String.
     */
    companion object {
        const val REASON_ACCEPTED_BY_ANOTHER = "accepted_by_another"
    }
}
