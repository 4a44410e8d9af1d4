/*
 * Ties broadcast mention rows to the adapter: it registers view type VT_BROADCAST with the
 * broadcast row layout, and builds a BroadcastItemViewHolder for each inflated view, carrying a
 * Long broadcast id as row data.
 */
package com.fensanix.mobile.ui.chat.mention.items.broadcast

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel
import com.fensanix.mobile.ui.chat.mention.items.MentionItem.Companion.VT_BROADCAST
import javax.inject.Provider

/**
 * View type VT_BROADCAST must match the one BroadcastItem passes, or the adapter will not send
 * broadcast rows to this delegate.
 */
class BroadcastItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MentionsViewModel,
    private val itemViewModelProvider: Provider<BroadcastItemViewModel>
) : AdapterDelegate<Long>(VT_BROADCAST, R.layout.dg_item_mentions_broadcast) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        // Each holder writes its own id into the view model it gets here, so holders sharing one
        // instance would all show the same row.
        return BroadcastItemViewHolder(
            itemView,
            lifecycleOwner,
            viewModel,
            itemViewModelProvider.get()
        )
    }
}
