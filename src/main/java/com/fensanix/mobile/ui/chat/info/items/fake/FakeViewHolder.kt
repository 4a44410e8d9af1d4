/*
 * Sizes a placeholder row to take up the space of some number of option rows. Its init observes
 * optionsCount and sets the item height to that count times a fixed row height.
 */
package com.fensanix.mobile.ui.chat.info.items.fake

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItemViewHolder

class FakeViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: FakeViewModel
) : ChatInfoItemViewHolder(itemView, viewModel) {

    companion object {

        val itemSize = 48.dpInt
    }

    init {
        // Resize the placeholder to cover the given number of option rows
        lifecycleOwner.observe(viewModel.optionsCount) {
            itemView.layoutParams.apply {
                // A count of 2 gives the height of two rows, and 0 collapses the placeholder to
                // zero height.
                height = itemSize * it
            }.apply {
                itemView.layoutParams = this
            }
            itemView.requestLayout()
            itemView.invalidate()
        }
    }
}
