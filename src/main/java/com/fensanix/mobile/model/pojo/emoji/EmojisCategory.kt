/*
 * A named category that lists its emojis as plain strings, read by Gson.
 */
package com.fensanix.mobile.model.pojo.emoji

import com.google.gson.annotations.SerializedName

data class EmojisCategory(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("emojis")
    val emojis: List<String>
)
