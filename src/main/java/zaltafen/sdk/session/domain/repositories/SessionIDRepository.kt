/*
 * Server calls: refresh returns the session's new lifetime as a NetworkResponse; terminate returns
 * nothing.
 */
package zaltafen.sdk.session.domain.repositories

import zaltafen.sdk.global.network.NetworkResponse
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse

internal interface SessionIDRepository {
    fun updateIDInformation(sessionID: String): NetworkResponse<SessionIDResponse>
    fun terminateSession(sessionID: String)
}
