/*
 * Binds the chat-info header row: a close button that backs out of the hosting activity, plus
 * three view model streams shown as the avatar, the title and the member count. All observers are
 * registered once in init against the passed lifecycle owner, so they stop when that owner ends,
 * not when the row is recycled.
 */
package com.fensanix.mobile.ui.chat.info.items.header

import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemCiHeaderBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.findActivity
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewHolder

class HeaderViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: HeaderViewModel,
) : ChatInfoItemViewHolder(itemView, viewModel) {
    private val binding by viewBindingFragment(DgItemCiHeaderBinding::class.java)

    init {
        binding.closeBtn.setOnClickListener {
            // findActivity may yield null, in which case the tap does nothing.
            context.findActivity()?.onBackPressed()
        }

        lifecycleOwner.observe(viewModel.avatar) { text ->
            if (text != binding.avatar.text) {
                binding.avatar.text = text
            }
        }
        // A trailing "[#]" / "[@]" marker is replaced by the matching mute icon
        lifecycleOwner.observe(viewModel.name) { name ->
            binding.title.text = when {
                name.endsWith("[#]") -> {
                    // For example "Team [#]" becomes "Team 0"; the span covers only the last index
                    // (length - 1 until length), so that placeholder character is drawn as the
                    // icon.
                    SpannableString(name.replace("[#]", "0")).apply {
                        setSpan(ImageSpan(context, R.drawable.ic_group_mute_all, DynamicDrawableSpan.ALIGN_BASELINE), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                name.endsWith("[@]") -> {
                    SpannableString(name.replace("[@]", "0")).apply {
                        setSpan(ImageSpan(context, R.drawable.ic_group_mute_mentions, DynamicDrawableSpan.ALIGN_BASELINE), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                else -> name
            }
        }
        lifecycleOwner.observe(viewModel.count) { count ->
            binding.description.text =
                context.resources.getQuantityString(R.plurals.Details_Group_NumberOfMembers, count, count)
        }
    }
}
