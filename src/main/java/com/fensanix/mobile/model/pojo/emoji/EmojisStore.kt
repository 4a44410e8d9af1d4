/*
 * The top-level Gson model that pairs the category list with Emoji records keyed by string.
 */
package com.fensanix.mobile.model.pojo.emoji

import com.google.gson.annotations.SerializedName

data class EmojisStore(
    @SerializedName("categories")
    val categories: List<EmojisCategory>,
    @SerializedName("emojis")
    val emojis: Map<String, Emoji>
)
