/*
 * Sealed message-body type; its email variant leaves cc null unless given.
 */
package com.fensanix.agentapp.app.model

import com.google.gson.annotations.SerializedName

sealed class Body {

    data class EmailBody(
        @SerializedName("from")
        val from: String,

        @SerializedName("to")
        val to: String,

        @SerializedName("cc")
        val cc: List<String>? = null
    ) : Body()
}
