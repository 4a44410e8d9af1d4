/*
 * Carries a message reaction socket payload: message and chat ids, the sender, the icon and a
 * to_msg_id, plus a nullable deleted flag.
 */
package com.fensanix.mobile.model.pojo.socket.params

import com.google.gson.annotations.SerializedName

data class MessageReactionParams(
    @SerializedName("msg_id") val msgId: Long,
    @SerializedName("chat_id") val chatId: Long,

    @SerializedName("from") val from: String,
    @SerializedName("from_id") val fromId: Long,

    @SerializedName("icon") val icon: String,
    @SerializedName("to_msg_id") val toMsgId: Long,
    @SerializedName("deleted") val deleted: Boolean?
) : SocketMethodParams()
