/*
 * Builds ClientError responses, one factory per reason. Each sets reasonType together with the
 * matching empty reason object in ErrorData and copies the request id, so the type field and the
 * filled reason field always agree.
 */
package com.vk.superapp.base.js.bridge

object ClientErrorFactory {

    /**
     * Used by ApiExceptionMapper for VK error code -1, a lost connection.
     */
    fun createReasonConnectionLostError(requestId: String): Responses.ClientError {
        return Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                reasonType = Responses.ClientError.ErrorData.Type.REASON_CONNECTION_LOST,
                reasonConnectionLost = Responses.ReasonConnectionLost()
            ),
            requestId = requestId
        )
    }

    /**
     * The only factory that takes a description; it defaults to null, which is then passed on as
     * errorDescription.
     */
    fun createReasonInvalidParamsError(requestId: String, description: String? = null): Responses.ClientError {
        return Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                reasonType = Responses.ClientError.ErrorData.Type.REASON_INVALID_PARAMS,
                errorDescription = description,
                reasonInvalidParams = Responses.ReasonInvalidParams()
            ),
            requestId = requestId
        )
    }

    /**
     * Unlike createReasonInvalidParamsError, this carries no description.
     */
    fun createReasonMissingParamsError(requestId: String): Responses.ClientError {
        return Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                reasonType = Responses.ClientError.ErrorData.Type.REASON_MISSING_PARAMS,
                reasonMissingParams = Responses.ReasonMissingParams()
            ),
            requestId = requestId
        )
    }

    /**
     * Used by ApiExceptionMapper for any throwable that is not a VKApiExecutionException.
     */
    fun createReasonUnknownError(requestId: String): Responses.ClientError {
        return Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                reasonType = Responses.ClientError.ErrorData.Type.REASON_UNKNOWN_ERROR,
                reasonUnknownError = Responses.ReasonUnknownError()
            ),
            requestId = requestId
        )
    }

    /**
     * Used by ApiExceptionMapper for VK error code 24, a cancel by the user.
     */
    fun createReasonUserDeniedError(requestId: String): Responses.ClientError {
        return Responses.ClientError(
            errorData = Responses.ClientError.ErrorData(
                reasonType = Responses.ClientError.ErrorData.Type.REASON_USER_DENIED,
                reasonUserDenied = Responses.ReasonUserDenied()
            ),
            requestId = requestId
        )
    }
}
