/*
 * Holds one page visit from a session's prechat_navigates list, with its time kept as text.
 */
package com.fensanix.mobile.model.pojo.session

import com.google.gson.annotations.SerializedName

data class PrechatNavigate(
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String,
    @SerializedName("time") val time: String
)
