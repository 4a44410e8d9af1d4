/*
 * Gson-mapped socket payload for a login from another device, carrying only a numeric reason_id.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class LoginAnotherDevMessage(
    @SerializedName("reason_id")
    val reasonId: Long
) : SocketMessage()
