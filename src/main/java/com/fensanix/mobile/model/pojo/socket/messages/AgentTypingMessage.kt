/*
 * Socket message pairing an agent with a chat; typing stays the raw integer from the JSON rather
 * than a Boolean.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class AgentTypingMessage(

    @field:SerializedName("agent_id")
    val agentId: Long,

    @field:SerializedName("chat_id")
    val chatId: Long,

    @field:SerializedName("typing")
    val typing: Int

) : SocketMessage()
