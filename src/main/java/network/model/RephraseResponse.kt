/*
 * Holds an ok flag and a message, both optional in the JSON.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RephraseResponse(
    @Json(name = "ok") val ok: Boolean?,
    @Json(name = "message") val message: String?
)
