/*
 * Page title and URL read from JSON, used as ClientInfo.currentPage.
 */
package com.fensanix.mobile.model.pojo.client

import com.google.gson.annotations.SerializedName

data class CurrentPage(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
)
