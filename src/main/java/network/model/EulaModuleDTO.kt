/*
 * Carries a JSON object's module and agent_id fields, both allowed to be null.
 */
package network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EulaModuleDTO(
    @Json(name = "module") val module: String?,
    @Json(name = "agent_id") val agentId: Long?
)
