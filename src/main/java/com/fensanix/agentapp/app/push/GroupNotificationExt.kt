/*
 * Gson model pairing a notification body and title under matching JSON keys.
 */
package com.fensanix.agentapp.app.push

import com.google.gson.annotations.SerializedName

data class GroupNotificationExt(
    @SerializedName("body") val body: String,
    @SerializedName("title") val title: String,
)
