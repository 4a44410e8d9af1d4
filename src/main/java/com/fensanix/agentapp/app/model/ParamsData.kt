/*
 * Holds the params payload of one request. Each @SerializedName maps a Kotlin property to the
 * snake_case key Gson writes and reads, and the nullable fields default to null so each factory
 * sets only what its kind needs.
 */
package com.fensanix.agentapp.app.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class ParamsData(@SerializedName("type") val type: String,
                      @SerializedName("chat_id") val chatId: Long,
                      @SerializedName("client_id") val clientId: Long? = null,
                      @SerializedName("text") val text: String? = null,
                      @SerializedName("private_id") val privateId: String,
                      @SerializedName("media") val media: Media? = null,
                      @SerializedName("target") val target: Target,
                      @SerializedName("body") val body: Body? = null,
                      @SerializedName("replied_msg_id") val repliedMsgId: Long? = null)
