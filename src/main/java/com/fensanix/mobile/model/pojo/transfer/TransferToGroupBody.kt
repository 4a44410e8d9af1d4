/*
 * Gson request body that moves a chat to a group by id, with an optional transfer note that
 * defaults to empty.
 */
package com.fensanix.mobile.model.pojo.transfer

import com.google.gson.annotations.SerializedName

data class TransferToGroupBody(
    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("client_id") val clientId: Long,
    @SerializedName("group_id") val groupId: Long,
    @SerializedName("transfer_message") val comment: String = ""
)
