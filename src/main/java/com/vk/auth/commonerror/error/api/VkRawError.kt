/*
 * Raw error from the VK API with message, code, subcode and optional error text, built from a
 * VKApiExecutionException.
 */
package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.api.sdk.exceptions.VKApiExecutionException

class VkRawError(

    method: String,
    viewType: ApiErrorViewType,

    val errorMessage: String,
    val errorCode: Int,
    val errorSubcode: Int,
    val error: String?,

    ) : ApiRawError(method, viewType) {

    companion object {

        fun mapFromVKApiException(apiException: VKApiExecutionException): VkRawError {
            return VkRawError(
                method = apiException.apiMethod,
                viewType = apiException.viewType ?: ApiErrorViewType.CUSTOM,
                errorMessage = apiException.detailMessage,
                errorCode = apiException.code,
                errorSubcode = apiException.subcode,
                error = apiException.errorMsg,
            )
        }
    }
}
