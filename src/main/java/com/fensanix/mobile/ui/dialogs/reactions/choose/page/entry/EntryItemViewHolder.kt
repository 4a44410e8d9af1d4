/*
 * Binds one emoji entry row. The layout is data-bound to a per-row EntryItemViewModel and to this
 * holder, and each bind pushes the row's emoji name into that view model.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemReactionsPageEntryBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener

class EntryItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EntryItemViewModel,
    private val optionClickListener: DialogItemClickListener?,
) : AdapterDelegateViewHolder<String>(itemView) {

    init {
        val binding = DgItemReactionsPageEntryBinding.bind(itemView).also {
            it.viewModel = viewModel
            it.lifecycleOwner = lifecycleOwner
            it.view = this
        }
    }

    override fun bind(item: AdapterDelegateItem<String>) {
        super.bind(item)
        // Setting emojiName starts the repository lookup that drives the shown emoji and the
        // enabled state.
        viewModel.emojiName = item.requireData()
    }

    fun select() {
        // Reports the pick with option id -1 and the lowercased unified code under "icon", the key
        // ReactionPageFragment's listener reads.
        optionClickListener?.onClick(-1, bundleOf("icon" to viewModel.getEmojiCode()))
    }
}
