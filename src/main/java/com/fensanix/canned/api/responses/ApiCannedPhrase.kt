/*
 * One canned phrase with its text, hash id, score and timestamp; its adapter requires all four
 * keys.
 */
package com.fensanix.canned.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCannedPhrase(
    @Json(name = "message") val message: String,
    @Json(name = "message_hash_id") val messageHashId: String,
    @Json(name = "score") val score: Long,
    @Json(name = "timestamp") val timestamp: Long,
)
