/*
 * Wraps an optional ok flag and a required list of module entries.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EulaModulesResponse(
    @Json(name = "ok") val ok: Boolean?,
    @Json(name = "module_eula_list") val modules: List<EulaModuleDTO>
)
