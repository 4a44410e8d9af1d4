/*
 * Raw error for OAuth responses, adding the error string, type and description.
 */
package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType

class OauthRawError(

    method: String,
    viewType: ApiErrorViewType,

    val error: String,

    val errorType: String,

    val errorDescription: String,
) : ApiRawError(method, viewType)
