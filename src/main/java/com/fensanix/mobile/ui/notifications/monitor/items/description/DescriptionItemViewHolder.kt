/*
 * Shows a description row whose text holds a {…} marker. The marked words become a link when a url
 * is given and support is available, and are removed otherwise. The layout text is captured once,
 * because each bind overwrites the view text and its braces.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.description

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.databinding.DgItemNmDescriptionBinding
import com.fensanix.agentapp.app.ui.UrlSpanNoUnderline
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

class DescriptionItemViewHolder(view: View) : AdapterDelegateViewHolder<NotificationsMonitorItemInfo>(view) {

    private val binding: DgItemNmDescriptionBinding by viewBinding()

    // Text of the description as first shown, with its braces, kept for later binds
    private var descriptionTemplate: CharSequence? = null

    /**
     * Items that are not DescriptionItem get an empty url, which always takes the removal path.
     */
    override fun bind(item: AdapterDelegateItem<NotificationsMonitorItemInfo>) {
        if (item is DescriptionItem) {
            makeLinkOrHide(binding.description, item.url)
        } else {
            makeLinkOrHide(binding.description, "")
        }
    }

    // Turns the text between "{" and "}" into a link to the given url, or drops it when there is no link to show
    private fun makeLinkOrHide(view: TextView, url: String) {
        // Later binds on a recycled holder must start from the stored layout text, because the
        // text now shown has lost its braces.
        val description = descriptionTemplate ?: view.text!!.also { descriptionTemplate = it }
        val index1 = description.indexOf("{")
        val index2 = description.indexOf("}")
        if (index1 >= 0 && index2 >= 0) {
            val builder = SpannableStringBuilder()
            builder.append(description.subSequence(0, index1))

            // Example: "Write to {support} now" with a url gives "Write to " plus a linked
            // "support" plus " now"; with an empty url it becomes "Write to  now".
            if (url.isNotEmpty() && JivoApplication.get().mJivoSdk.isSupportAvailable()) {
                val console = SpannableString(description.subSequence(index1 + 1, index2))
                console.setSpan(URLSpan(url), 0, console.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                console.setSpan(UrlSpanNoUnderline(), 0, console.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                builder.append(console)
                // Without LinkMovementMethod the URLSpan would be drawn, but taps on it would not
                // open the link.
                view.movementMethod = LinkMovementMethod.getInstance()
            }

            builder.append(description.subSequence(index2 + 1, description.length))
            view.text = builder.trim()
        }
    }
}
