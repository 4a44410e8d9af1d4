/*
 * Creates view holders for emoji entry rows, tagged 4 like EntryItem, inflated from
 * dg_item_reactions_page_entry.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import javax.inject.Provider

class EntryItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<EntryItemViewModel>,
    private val optionClickListener: DialogItemClickListener?,
) : AdapterDelegate<String>(4, R.layout.dg_item_reactions_page_entry) {
    /**
     * Each holder gets its own EntryItemViewModel from the provider, so rows keep separate emoji
     * state. The listener may be null, and then select does nothing.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<String> {
        return EntryItemViewHolder(
            itemView,
            lifecycleOwner,
            viewModelProvider.get(),
            optionClickListener
        )
    }
}
