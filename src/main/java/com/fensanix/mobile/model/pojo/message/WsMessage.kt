/*
 * Outgoing socket message item whose defaults mark it as an agent message with empty text and
 * conference media.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class WsMessage(
    @SerializedName("type") val type: String = "message",
    @SerializedName("text") val text: String = "",
    @SerializedName("private_id") val privateId: String = UUID.randomUUID().toString(),
    @SerializedName("media") val media: WsMedia = WsMedia(),
    @SerializedName("from_id") val fromId: Long,
    @SerializedName("from") val from: String = "agent"
)
