/*
 * Shows common API errors on screen. Alert data becomes a dialog with a title, a message and an OK
 * button that only closes it. Fullscreen data becomes an expanded full-screen bottom sheet that
 * holds a FullscreenErrorView.
 */
package com.vk.auth.commonerror.delegate

import android.content.Context
import android.content.DialogInterface
import com.vk.auth.commonerror.R
import com.vk.auth.commonerror.fullscreen.FullscreenErrorView
import com.vk.auth.commonerror.uierrors.UiErrorData
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.NoPeekFullscreenSnapStrategy
import com.vk.superapp.ext.styledSak

class DefaultCommonApiErrorViewDelegate(
    context: Context,
    onDismissListener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener {},
) : CommonApiErrorViewDelegate(context, onDismissListener) {

    override fun showAlertError(data: UiErrorData.Alert) {
        VkBaseAlertDialog.Builder(context)
            .setTitle(data.title)
            .setMessage(data.message)
            .setPositiveButton(R.string.vk_ok, { _, _ -> })
            .show()
    }

    override fun showFullscreenError(data: UiErrorData.Fullscreen) {
        // Declared before the view so the view's close callback can dismiss the sheet, which is
        // assigned only after the view exists; a callback run before that does nothing.
        var sheet: ModalBottomSheet? = null
        val view = FullscreenErrorView(context, data) {
            sheet?.dismissAllowingStateLoss()
        }

        sheet = ModalBottomSheet.Builder(context)
            .styledSak()
            .fullScreen(NoPeekFullscreenSnapStrategy())
            .setExpandedOnAppear(true)
            .setHandleToolbar(false)
            .setOnDismissListener(onDismissListener)
            .setCancelableOnSwipe(false)
            .setView(view, inScrollView = true)
            .show("FullscreenErrorView")
    }
}
