/*
 * Gson payload that carries a single client id, under the key client_id.
 */
package com.fensanix.mobile.model.pojo.ws

import com.google.gson.annotations.SerializedName

data class JoinBody(

    @SerializedName("client_id") val clientId: Long
)
