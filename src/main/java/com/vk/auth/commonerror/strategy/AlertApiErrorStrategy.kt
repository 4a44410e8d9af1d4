/*
 * Shows an API error as an alert through the common view delegate. The message comes from the raw
 * error when its type carries one: errorMessage for VkRawError and errorDescription for
 * OauthRawError. Any other raw error gets defaultMessage. The title is always defaultTitle.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData

class AlertApiErrorStrategy(
    error: ApiRawError,
    private val defaultTitle: String,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        commonViewDelegate.showAlertError(
            when (error) {
                is VkRawError -> UiErrorData.Alert(error.errorMessage, defaultTitle, error)
                is OauthRawError -> UiErrorData.Alert(error.errorDescription, defaultTitle, error)
                else -> UiErrorData.Alert(defaultMessage, defaultTitle, error)
            }
        )
        // ALERT is returned unconditionally once showAlertError returns; inputViewDelegate is
        // ignored.
        return ApiErrorViewType.ALERT
    }
}
