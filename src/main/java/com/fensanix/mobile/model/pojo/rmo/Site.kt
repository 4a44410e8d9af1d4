/*
 * Gson-mapped site record pairing a public id and site URL with a widget id.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

data class Site(
    @SerializedName("public_id") val publicId: String,
    @SerializedName("site_url") val siteUrl: String,
    @SerializedName("widget_id") val widgetId: Int
)
