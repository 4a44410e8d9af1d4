/*
 * Moshi model of a site's AI module settings. Every field is nullable, so a missing JSON key
 * becomes null.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiModuleSettingsDTO(
  @Json(name = "enable_ai_assistant") val enabled: Boolean?,
  @Json(name = "site_id") val siteId: Long?,
  @Json(name = "created_ts") val createdAt: Long?,
  @Json(name = "updated_ts") val updatedAt: Long?
)
