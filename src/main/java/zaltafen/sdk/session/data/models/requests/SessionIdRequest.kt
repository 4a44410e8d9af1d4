/*
 * Request body whose single session ID Jackson serializes under the key "id".
 */
package zaltafen.sdk.session.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionIdRequest(
    @field:JsonProperty("id")
    val sessionId: String
)
