/*
 * Gson-mapped body carrying only a client identifier under client_id.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName

data class WsConferenceBody(
    @SerializedName("client_id") val clientId: Long
)
