/*
 * Gson payload that carries only a chat id, under the key chat_id.
 */
package com.fensanix.mobile.model.pojo.ws

import com.google.gson.annotations.SerializedName

data class ChatResolvedBody(

    @SerializedName("chat_id") val chatId: Long
)
