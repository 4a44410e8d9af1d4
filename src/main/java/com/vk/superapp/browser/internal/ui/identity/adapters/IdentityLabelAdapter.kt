/*
 * Lists identity labels in a RecyclerView as checkable rows, followed by an "other" row and, when
 * the selected label is not among the given labels, an extra row for it. Callers set selectedLabel
 * and then call prepare(), which decides whether that extra row exists. Taps on any row are
 * reported through selectLabel.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView

internal class IdentityLabelAdapter(
    private val labels: List<WebIdentityLabel>,
    private val selectLabel: (WebIdentityLabel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Matched by equality against each label to decide which row is checked; after changing it,
     * call prepare() so the row count and binding agree.
     */
    var selectedLabel: WebIdentityLabel? = null
    private var customLabelSelected = false
    fun getItemByPosition(pos: Int) = labels[pos]

    // One extra row for "other", plus one more for a custom selected label that is not in the list
    override fun getItemCount(): Int = labels.size + if (customLabelSelected && selectedLabel?.name?.isNotBlank() == true) {
        2
    } else {
        1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LabelHolder) return
        when {
            // The custom row sits right after the list labels, so this case must be tested before
            // the general position >= labels.size case.
            customLabelSelected && selectedLabel?.name?.isNotBlank() == true && position == labels.size -> {
                holder.bindLabel(selectedLabel ?: return)
            }

            position >= labels.size -> {
                holder.bindAddLabel()
            }

            labels.size > position -> {
                holder.bindLabel(labels[position])
            }
        }
    }

    fun prepare() {
        // Also true when selectedLabel is null, but the extra row still stays out because the name
        // check in getItemCount and binding fails.
        customLabelSelected = labels.indexOf(selectedLabel) == -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder = LabelHolder(CheckedTextView(parent.context))

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                // Every row past the list, the custom row included, reports a label with id 0 and
                // an empty name.
                if (adapterPosition >= labels.size) {
                    selectLabel(WebIdentityLabel(0, ""))
                } else {
                    selectLabel(labels[adapterPosition])
                }
            }
        }


        fun bindAddLabel() {
            (itemView as CheckedTextView).apply {
                setText(R.string.vk_identity_other)
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.vk_header_blue))
            }
        }

        fun bindLabel(label: WebIdentityLabel) {
            (itemView as CheckedTextView).apply {
                setText(label.name, label == selectedLabel)
                VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_primary)
                setBackgroundResource(R.drawable.vk_bottom_divider_bg)
            }
        }
    }

}
