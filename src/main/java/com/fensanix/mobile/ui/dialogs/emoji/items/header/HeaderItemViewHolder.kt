/*
 * Binds a category header row by pushing the header's category into its view model. The
 * data-binding layout observes that view model through the supplied lifecycle owner.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemEmojiHeaderBinding
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class HeaderItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: HeaderItemViewModel
) : AdapterDelegateViewHolder<Emoji>(itemView) {

    private val binding: DgItemEmojiHeaderBinding

    init {
        binding = DgItemEmojiHeaderBinding.bind(itemView).apply {
            this.viewModel = this@HeaderItemViewHolder.viewModel
            this.lifecycleOwner = this@HeaderItemViewHolder.lifecycleOwner
        }
    }

    override fun bind(item: AdapterDelegateItem<Emoji>) {
        super.bind(item)
        // Any item that is not a HeaderItem is ignored, so a reused holder keeps showing its
        // previous category.
        val header = item as? HeaderItem ?: return
        viewModel.category.value = header.category
    }
}
