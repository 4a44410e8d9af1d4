/*
 * Moshi token reply: the generated adapter gives errors an empty list when error_list is absent,
 * while ok and token must be present.
 */
package com.fensanix.mobile.model.pojo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTokenResponse(@Json(name = "ok") val ok: Boolean,
                             @Json(name = "error_list") val errors: List<String> = emptyList(),
                             @Json(name = "token") val userToken: String)
