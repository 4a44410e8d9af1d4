/*
 * Wraps one GroupChat, which is read from the JSON key chat.
 */
package com.fensanix.mobile.model.pojo.chat

import com.google.gson.annotations.SerializedName

data class TeamChatResponse(
    @SerializedName("chat")
    val chat: GroupChat
)
