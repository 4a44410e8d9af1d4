/*
 * Envelope returned by both status calls; statuses is nullable, so replies lacking the list still
 * decode.
 */
package com.fensanix.status.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStatusesResponse(
	@Json(name = "ok") val ok: Boolean,
	@Json(name = "agent_status_list") val statuses: List<ApiStatus>?
)
