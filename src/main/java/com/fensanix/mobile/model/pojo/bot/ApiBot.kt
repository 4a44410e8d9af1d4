/*
 * Gson-mapped bot record; only title is declared nullable, and the others are non-null.
 */
package com.fensanix.mobile.model.pojo.bot

import com.google.gson.annotations.SerializedName

data class ApiBot (
    @SerializedName("bot_id")
    val botId: Long,
    @SerializedName("display_name")
    val displayName : String,
    @SerializedName("title")
    val title : String?,
    @SerializedName("avatar_url")
    val avatar : String,
    @SerializedName("created")
    val createdAt: Long
)
