/*
 * Creates view holders for emoji entry rows, registered under the emoji view type with the entry
 * layout. Each holder gets its own row view model from the provider, plus the shared dialog view
 * model, so a tap on any row reports to the same dialog state.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.entry

import com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel
import javax.inject.Provider

class EntryItemDelegate constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EmojiViewModel,
    private val itemViewModelProvider: Provider<EntryItemViewModel>
) : AdapterDelegate<Emoji>(
    EmojiItem.VT_EMOJI,
    R.layout.dg_item_emoji_entry
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Emoji> {
        // This local name shadows the dialog view model field, so the next line needs the explicit
        // this.viewModel.
        val viewModel = itemViewModelProvider.get()
        return EntryItemViewHolder(itemView, lifecycleOwner, viewModel = this.viewModel, itemViewModel = viewModel)
    }
}
