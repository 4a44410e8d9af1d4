/*
 * Gson-mapped channel with an id and a name; the agent avatar URL and agent name are optional and
 * default to null.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("channel_id") val channelId: Long,
    @SerializedName("channel_name") val channelName: String,
    @SerializedName("agent_avatar_url") val agentAvatarUrl: String? = null,
    @SerializedName("agent_name") val agentName: String? = null
)
