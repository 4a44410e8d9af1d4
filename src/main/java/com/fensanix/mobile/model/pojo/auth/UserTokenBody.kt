/*
 * Moshi-mapped pair of an id string and a site_id number, each defaulted when absent.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTokenBody(
    @Json(name = "id") val id: String = "",
    @Json(name = "site_id") val siteId: Long = 0L
)
