/*
 * Base for showing API errors. It turns a throwable into a strategy through a factory built from
 * the context. Subclasses show alert and fullscreen data, and they share the context and dismiss
 * listener.
 */
package com.vk.auth.commonerror.delegate

import android.content.Context
import android.content.DialogInterface
import com.vk.auth.commonerror.factory.DefaultCommonApiErrorFactory
import com.vk.auth.commonerror.strategy.CommonApiErrorStrategy
import com.vk.auth.commonerror.uierrors.UiErrorData

abstract class CommonApiErrorViewDelegate(
    protected val context: Context,
    protected val onDismissListener: DialogInterface.OnDismissListener
) {

    /**
     * Created once per delegate, so every createStrategy call reuses the same factory.
     */
    private val errorFactory = DefaultCommonApiErrorFactory(context)

    fun createStrategy(throwable: Throwable): CommonApiErrorStrategy {
        return errorFactory.create(throwable)
    }

    abstract fun showAlertError(data: UiErrorData.Alert)
    abstract fun showFullscreenError(data: UiErrorData.Fullscreen)
}
