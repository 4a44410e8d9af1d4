/*
 * Moshi wrapper for a settings response: an ok flag and the nested settings, both nullable.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiModuleSettingsResponse(
  @Json(name = "ok") val ok: Boolean?,
  @Json(name = "ai_module_settings") val aiModuleSettings: AiModuleSettingsDTO?
)
