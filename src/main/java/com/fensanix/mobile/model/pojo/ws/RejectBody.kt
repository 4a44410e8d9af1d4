/*
 * Gson payload naming a chat and a client; spam is optional and defaults to null.
 */
package com.fensanix.mobile.model.pojo.ws

import com.google.gson.annotations.SerializedName

data class RejectBody(

    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("spam") val spam: Int? = null
)
