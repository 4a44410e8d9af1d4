/*
 * Sorts throwables into API errors and client errors for the bridge.
 */
package com.vk.superapp.base.js.bridge

import com.vk.api.sdk.exceptions.VKApiExecutionException

object ApiExceptionMapper {

    /**
     * True for a lost connection (-1), a user cancel (24) and any throwable that is not a
     * VKApiExecutionException; these are exactly the cases where mapToClientError returns
     * non-null.
     */
    fun isClientException(e: Throwable) =
            e is VKApiExecutionException && e.code == -1 // Connection lost
                    || e is VKApiExecutionException && e.code == 24 // Cancelled by user
                    || e !is VKApiExecutionException

    /**
     * Null for codes -1 and 24 and for other throwables; a missing message or parameter map
     * becomes empty rather than null.
     */
    fun mapToApiError(e: Throwable): Responses.ApiError? = when (e) {
        is VKApiExecutionException if e.code == -1 -> null // Connection lost
        is VKApiExecutionException if e.code == 24 -> null // Cancelled by user
        is VKApiExecutionException -> ApiErrorFactory.createApiError(
            code = e.code,
            message = e.errorMsg.orEmpty(),
            requestParams = e.requestParams.orEmpty()
        )
        else -> null
    }

    fun mapToClientError(e: Throwable, requestId: String): Responses.ClientError? = when (e) {
        is VKApiExecutionException if e.code == -1 -> ClientErrorFactory.createReasonConnectionLostError(requestId)
        is VKApiExecutionException if e.code == 24 -> ClientErrorFactory.createReasonUserDeniedError(requestId)
        is VKApiExecutionException -> null
        else -> ClientErrorFactory.createReasonUnknownError(requestId)
    }
}
