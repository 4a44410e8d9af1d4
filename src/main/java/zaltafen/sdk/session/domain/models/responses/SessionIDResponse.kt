/*
 * Server reply to a refresh; only sessionExpiresIn is read, and other fields are ignored.
 */
package zaltafen.sdk.session.domain.models.responses

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
internal data class SessionIDResponse(
    @JsonProperty("sessionExpiresIn") val sessionExpiresIn: Long
)
