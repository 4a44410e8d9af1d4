/*
 * Moshi-decoded status entry; all four JSON keys are required, since no property is nullable or
 * has a default.
 */
package com.fensanix.status.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStatus(
	@Json(name = "agent_status_id") val id: Long,
	@Json(name = "title") val title: String,
	@Json(name = "emoji") val emoji: String,
	@Json(name = "position") val position: Int
)
