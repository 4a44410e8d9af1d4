/*
 * Holds the reply to an init call: a required ok flag, error and warning lists, and session, state
 * and nonce strings that default to empty.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SberInitResponse(
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "error_list") val errors: List<String> = emptyList(),
    @Json(name = "warning_list") val warnings: List<String> = emptyList(),
    @Json(name = "session_id") val sessionId: String = "",
    @Json(name = "state") val state: String = "",
    @Json(name = "nonce") val nonce: String = ""
)
