/*
 * Wraps the RmoContext that Gson parses from a socket message's rmo_context JSON key.
 */
package com.fensanix.mobile.model.pojo.socket.messages

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.rmo.RmoContext
import com.fensanix.mobile.model.pojo.socket.SocketMessage

data class UpdateRmoContextMessage(
    @SerializedName("rmo_context") val rmoContext: RmoContext
) : SocketMessage()
