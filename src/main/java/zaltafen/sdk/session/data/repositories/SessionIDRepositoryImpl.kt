/*
 * Implements the session repository by wrapping each session ID in a request body and passing it
 * to the mapper for update or termination.
 */
package zaltafen.sdk.session.data.repositories

import zaltafen.sdk.global.network.NetworkResponse
import zaltafen.sdk.session.data.mappers.SessionIdMapper
import zaltafen.sdk.session.data.models.requests.SessionIdRequest
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse
import zaltafen.sdk.session.domain.repositories.SessionIDRepository

internal class SessionIDRepositoryImpl(private val sessionIdMapper: SessionIdMapper) : SessionIDRepository {
    /**
     * Returns the mapper's NetworkResponse unchanged, so the caller handles success and failure.
     */
    override fun updateIDInformation(sessionID: String): NetworkResponse<SessionIDResponse> {
        return sessionIdMapper.sessionUpdate(SessionIdRequest(sessionID))
    }

    /**
     * Gives the caller no result, so the outcome of termination is not reported here.
     */
    override fun terminateSession(sessionID: String) {
        sessionIdMapper.sessionTerminate(SessionIdRequest(sessionID))
    }
}
