/*
 * Pairs an optional ok flag with a required single module entry.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignEulaResponse(
    @Json(name = "ok") val ok: Boolean?,
    @Json(name = "module_eula") val module: EulaModuleDTO
)
