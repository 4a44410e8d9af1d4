/*
 * Turns a thrown error into a CommonApiError for the UI. Subclasses supply the view delegate. When
 * they return null, the error is logged and wrapped as FallbackApiError. Otherwise a MainApiError
 * carries both delegates and the strategy the common delegate builds for that throwable. The
 * callback overload passes the same result to onCommonError.
 */
package com.vk.auth.commonerror.handler

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.commonerror.error.common.MainApiError
import com.vk.superapp.core.errors.CommonApiError
import com.vk.superapp.core.utils.VKCLogger

/** Handles errors coming from API.
 * You need to provide your own implementation of CommonApiErrorViewDelegate in order to show errors on UI layer.
 */
abstract class CommonApiErrorHandler {

    /**
     * Queried on every handleUiError call; returning null selects the fallback path.
     */
    abstract fun getCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate?

    fun handleUiError(
        error: Throwable,
        inputViewDelegate: InputApiErrorViewDelegate?,
        onCommonError: (CommonApiError) -> Unit
    ) = onCommonError(handleUiError(error, inputViewDelegate))

    fun handleUiError(
        error: Throwable,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): CommonApiError {
        val commonViewDelegate = getCommonApiErrorViewDelegate()
        if (commonViewDelegate == null) {
            VKCLogger.e(
                "Error $error is not handled properly because apiErrorViewDelegateProvider is not provided"
            )
            return FallbackApiError(error)
        }
        // createStrategy runs here, so a strategy is built for each error handled while a delegate
        // is present.
        return MainApiError(
            throwable = error,
            viewDelegate = commonViewDelegate,
            inputViewDelegate = inputViewDelegate,
            strategy = commonViewDelegate.createStrategy(error)
        )
    }

}
