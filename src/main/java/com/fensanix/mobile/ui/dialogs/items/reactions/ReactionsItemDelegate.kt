/*
 * Registers the reactions row layout for view type VT_REACTIONS. Unlike the option delegate, it
 * hands the same view model and reactions adapter to every holder it creates. All reactions rows
 * built by one delegate therefore share the count, the loaded items and the adapter's contents.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class ReactionsItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReactionsItemViewModel,
    private val reactionsAdapter: SimpleAdapterDeprecated<ReactionItemData>
) : AdapterDelegate<DialogItemData>(DialogItem.VT_REACTIONS, R.layout.dg_item_dialog_reactions) {

    /**
     * Creating a second holder attaches this same adapter to another RecyclerView as well.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<DialogItemData> {
        return ReactionsItemViewHolder(itemView, lifecycleOwner, viewModel, reactionsAdapter)
    }
}
