/*
 * Binds one emoji entry row. The data-binding layout observes the per-row view model, and bind()
 * pushes the item's Emoji into it. The holder is also handed to the layout as its view variable,
 * so layout expressions can call choose(). That method sends the current Emoji to the dialog view
 * model as a reaction.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.entry

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemEmojiEntryBinding
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel

class EntryItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EmojiViewModel,
    private val itemViewModel: EntryItemViewModel
) : AdapterDelegateViewHolder<Emoji>(itemView) {

    private val binding: DgItemEmojiEntryBinding

    init {
        binding = DgItemEmojiEntryBinding.bind(itemView).apply {
            this.viewModel = itemViewModel
            // Without a lifecycle owner, the binding would not observe the LiveData fields and the
            // row text would not update.
            this.lifecycleOwner = this@EntryItemViewHolder.lifecycleOwner
            view = this@EntryItemViewHolder
        }
    }

    override fun bind(item: AdapterDelegateItem<Emoji>) {
        super.bind(item)
        // A reused holder overwrites the previous emoji here, so the row always shows the item
        // bound last.
        itemViewModel.emoji.value = item.requireData()
    }

    /**
     * Throws IllegalStateException if called before any bind() has set an emoji.
     */
    fun choose() {
        val emoji = itemViewModel.emoji
        val value = emoji.value
            ?: throw IllegalStateException("Value is null for " + emoji.javaClass.simpleName)
        viewModel.addReaction(value)
    }
}
