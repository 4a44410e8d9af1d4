/*
 * Gson-mapped title and url pair, read from the matching JSON keys.
 */
package com.fensanix.mobile.model.pojo.chat

import com.google.gson.annotations.SerializedName

data class ChatStartPage(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
)
