/*
 * Single result entry pairing a message id with a chat id, both zero when absent.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName

data class WsMessageResponseItem(
    @SerializedName("msg_id") val msgId: Long = 0,
    @SerializedName("chat_id") val chatId: Long = 0
)
