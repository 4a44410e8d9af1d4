/*
 * Envelope that every API call returns; all three fields are nullable, so a missing key becomes
 * null.
 */
package com.fensanix.canned.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCannedPhrasesResponse(
    @Json(name = "canned_phrases") val cannedPhrases: List<ApiCannedPhrase>?,
    @Json(name = "ok") val ok: Boolean?,
    @Json(name = "version") val version: Long?,
)
