/*
 * Gson payload naming a chat and a client, sent as chat_id and client_id.
 */
package com.fensanix.mobile.model.pojo.ws

import com.google.gson.annotations.SerializedName

data class AcceptBody(

    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("client_id") val clientId: Long
)
