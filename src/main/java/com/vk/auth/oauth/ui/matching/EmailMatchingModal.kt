/*
 * Builds and shows a bottom sheet that names the user's email and offers a link to the mail
 * service. open inflates the view and wires the link click. It stores the built sheet in a Ref, so
 * the click handler, created before the sheet exists, can dismiss it later. A click prefers the
 * mobile link and falls back to the web link when no app handles it. It reports which link opened
 * to EmailMatchingTracker and then dismisses the sheet. The same tracker is handed to the sheet
 * builder to receive open and close events.
 */
package com.vk.auth.oauth.ui.matching

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.oauth.model.VkEmailMatching
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.icons.sak.generated.R as sakiconsR
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.DynamicContentSnapStrategy
import com.vk.superapp.core.utils.VKCLogger
import kotlin.jvm.internal.Ref

class EmailMatchingModal(
    private val model: VkEmailMatching
) {

    private val tracker = EmailMatchingTracker()

    /**
     * Failures are only logged, not rethrown, and the sheet is dismissed whether or not a link
     * could be opened.
     */
    private fun onMailLinkClick(activity: Activity, modalBottomSheet: Ref.ObjectRef<ModalBottomSheet?>) {
        // A null or blank mobile link skips straight to the web link.
        if (!model.mobileLink.isNullOrBlank()) {
            try {
                val mobileInAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(model.mobileLink))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(mobileInAppIntent)
                tracker.onLinkClick(isWebLink = false)
            } catch (error: ActivityNotFoundException) {
                // No app handles the mobile link, fall back to the web link
                try {
                    val webLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(model.webLink))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(webLinkIntent)
                    tracker.onLinkClick(isWebLink = true)
                } catch (webLinkError: Throwable) {
                    VKCLogger.e("Failed to open weblink for email matching", webLinkError)
                }
            } catch (error: Throwable) {
                VKCLogger.e("Failed to open mobile link for email matching", error)
            }
        } else {
            try {
                val webLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(model.webLink))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(webLinkIntent)
                tracker.onLinkClick(isWebLink = true)
            } catch (error: Throwable) {
                VKCLogger.e("Failed to open weblink for email matching", error)
            }
        }

        modalBottomSheet.element?.dismiss()
    }

    fun open(activity: Activity) {
        // Set only after show returns; the click listener reads it at click time, so by then it
        // holds the shown sheet.
        val modalBottomSheet = Ref.ObjectRef<ModalBottomSheet?>()
        val builder = ModalBottomSheet.Builder(activity, tracker)
        val root = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content root with attachToRoot false, so layout params resolve
        // without adding the view there.
        val view = activity.layoutInflater.inflate(R.layout.vk_mail_matching_modal_view, root, false)
        view.findViewById<TextView>(R.id.vk_mail_modal_title).text = view.context
            .getString(R.string.vk_mail_matching_title, model.email)
        view.findViewById<View>(R.id.vk_mail_modal_link).setOnClickListener {
            onMailLinkClick(activity, modalBottomSheet)
        }
        modalBottomSheet.element = builder
            .setView(view)
            .fullScreen(DynamicContentSnapStrategy())
            .setHandleToolbar(false)
            .setCloseButtonDrawable(activity.getDrawableCompat(sakiconsR.drawable.vk_icon_cancel_outline_28))
            .setOnCancelListener { tracker.onDialogCancel() }
            .show("MailMatchingModal")
    }

    companion object

}
