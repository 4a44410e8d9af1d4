/*
 * Builds an ApiError response from a code, a message and request parameters, turning each map
 * entry into one RequestParams item in the map's iteration order.
 */
package com.vk.superapp.base.js.bridge

object ApiErrorFactory {

    fun createApiError(code: Int, message: String, requestParams: Map<String, String>): Responses.ApiError {
        val errorDataRequestParams = requestParams.map {
            Responses.ApiError.ErrorData.RequestParams(it.key, it.value);
        }
        return Responses.ApiError(
            errorData = Responses.ApiError.ErrorData(
                errorCode = code,
                errorMessage = message,
                requestParams = errorDataRequestParams
            )
        )
    }
}
