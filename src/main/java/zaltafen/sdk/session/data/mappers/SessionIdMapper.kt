/*
 * Declares two session calls, update and terminate, each taking a SessionIdRequest and returning a
 * NetworkResponse that wraps a SessionIDResponse.
 */
package zaltafen.sdk.session.data.mappers

import zaltafen.sdk.global.network.NetworkResponse
import zaltafen.sdk.session.data.models.requests.SessionIdRequest
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse

internal interface SessionIdMapper {


    fun sessionUpdate(sessionIdRequest: SessionIdRequest): NetworkResponse<SessionIDResponse>

    fun sessionTerminate(sessionIdRequest: SessionIdRequest): NetworkResponse<SessionIDResponse>
}
