/*
 * Creates view holders for reaction rows from dg_item_reactions_list_entry, sharing one lifecycle
 * owner across all holders.
 */
package com.fensanix.mobile.ui.chat.reactions.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import javax.inject.Provider

class ReactionsListItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<ReactionsListItemViewModel>
) : AdapterDelegate<ReactionsInfo>(4, R.layout.dg_item_reactions_list_entry) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<ReactionsInfo> {
        // The view model is taken from the provider once per holder, and the holder keeps it for
        // every item it is later bound to.
        return ReactionsListItemViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
