/*
 * Tries to show an API error beside an input field and otherwise hands it to a wrapped strategy.
 * The message is picked as in the other strategies, with no title. INPUT is returned only when
 * showInputError returns true.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError
import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData

class InputApiErrorStrategy(
    error: ApiRawError,
    private val reserveStrategy: CommonApiErrorStrategy,
    private val defaultMessage: String
) : CommonApiErrorStrategy(error) {

    override fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType {
        // Falls back to the reserve strategy when there is no input delegate or it did not show the error
        if (inputViewDelegate?.showInputError(
                when (error) {
                    is VkRawError -> UiErrorData.Input(error.errorMessage, error)
                    is OauthRawError -> UiErrorData.Input(error.errorDescription, error)
                    else -> UiErrorData.Input(defaultMessage, error)
                }
            ) == true
        ) {
            return ApiErrorViewType.INPUT
        }
        // The reserve's view type becomes the result, so with a null inputViewDelegate and an
        // alert reserve this returns ALERT.
        return reserveStrategy.run(commonViewDelegate, inputViewDelegate)
    }
}
