/*
 * Models a response body whose only field is a nullable ok flag.
 */
package com.fensanix.mobile.ui.profile.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OkResponse(@Json(name = "ok") val ok: Boolean?)
