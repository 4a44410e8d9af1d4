/*
 * Binds one reaction row. The layout binding is made once per holder and wired to the holder's
 * view model, and each bind pushes the item's ReactionsInfo into that view model, so the row's
 * LiveData-driven views update.
 */
package com.fensanix.mobile.ui.chat.reactions.items

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemReactionsListEntryBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class ReactionsListItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReactionsListItemViewModel
) : AdapterDelegateViewHolder<ReactionsInfo>(itemView) {

    init {
        DgItemReactionsListEntryBinding.bind(itemView).apply {
            viewModel = this@ReactionsListItemViewHolder.viewModel
            lifecycleOwner = this@ReactionsListItemViewHolder.lifecycleOwner
            names.autoLinkMask = 15 // 15 - all link types (Linkify.ALL)
            // Without a LinkMovementMethod, the links found in the names text would not respond to
            // taps.
            names.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun bind(item: AdapterDelegateItem<ReactionsInfo>) {
        super.bind(item)
        // Setting value directly requires the main thread, which is where RecyclerView binds rows.
        viewModel.reactionsInfo.value = item.requireData()
    }
}
