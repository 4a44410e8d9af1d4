/*
 * Media marker for outgoing socket messages, with conference as the default type.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName

data class WsMedia(
    @SerializedName("type") val type: String = "conference"
)
