/*
 * Base raw API error holding the method name and view type.
 */
package com.vk.auth.commonerror.error.api

import com.vk.api.sdk.exceptions.ApiErrorViewType

open class ApiRawError(
    val method: String,
    val viewType: ApiErrorViewType
)
