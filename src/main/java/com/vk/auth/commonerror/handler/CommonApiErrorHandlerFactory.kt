/*
 * Builds CommonApiErrorHandler instances whose delegate is fixed at creation, either a default one
 * backed by a Context or one the caller supplies.
 */
package com.vk.auth.commonerror.handler

import android.content.Context
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate

object CommonApiErrorHandlerFactory {

    fun fromContext(context: Context): CommonApiErrorHandler {
        // Created once here and shared by every call on the returned handler.
        val delegate = DefaultCommonApiErrorViewDelegate(context)
        return object : CommonApiErrorHandler() {
            override fun getCommonApiErrorViewDelegate() = delegate
        }
    }

    /**
     * With a null delegate, every handleUiError call returns FallbackApiError.
     */
    fun fromDelegate(delegate: CommonApiErrorViewDelegate?): CommonApiErrorHandler {
        return object : CommonApiErrorHandler() {
            override fun getCommonApiErrorViewDelegate() = delegate
        }
    }

}
