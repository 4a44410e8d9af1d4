/*
 * Displays an API error as a fullscreen view through showFullscreenError. It picks the message the
 * same way as AlertApiErrorStrategy: errorMessage for VkRawError, errorDescription for
 * OauthRawError, and defaultMessage for anything else. The title is always defaultTitle.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData

class FullscreenApiErrorStrategy(
    error: ApiRawError,
    private val defaultTitle: String,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        commonViewDelegate.showFullscreenError(
            when (error) {
                is VkRawError -> UiErrorData.Fullscreen(error.errorMessage, defaultTitle, error)
                is OauthRawError -> UiErrorData.Fullscreen(error.errorDescription, defaultTitle, error)
                else -> UiErrorData.Fullscreen(defaultMessage, defaultTitle, error)
            }
        )
        // FULLSCREEN is returned unconditionally once the delegate call returns, whatever the
        // delegate did with the error.
        return ApiErrorViewType.FULLSCREEN
    }
}
