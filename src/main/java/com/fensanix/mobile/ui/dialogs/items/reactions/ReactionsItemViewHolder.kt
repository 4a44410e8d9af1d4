/*
 * Shows the reactions row as a grid. Init binds the shared view model and sets up the inner
 * RecyclerView once, and bind passes the item's reaction count to the view model, which starts
 * loading. The grid's column count is fixed here, independent of the count the item asks for.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.fensanix.agentapp.app.databinding.DgItemDialogReactionsBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.dg.adapters.SimpleAdapterDeprecated
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class ReactionsItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ReactionsItemViewModel,
    private val adapter: SimpleAdapterDeprecated<ReactionItemData>
) : AdapterDelegateViewHolder<DialogItemData>(itemView) {

    init {
        val binding = DgItemDialogReactionsBinding.bind(itemView)

        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(false)
        // Six columns match ReactionsItem's default count of 6, so the default fills exactly one
        // row; a count of 12 would wrap to two rows.
        val layoutManager = GridLayoutManager(context, 6)
        layoutManager.initialPrefetchItemCount = 6
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun bind(item: AdapterDelegateItem<DialogItemData>) {
        // Items that are not a ReactionsItem leave itemsCount unchanged.
        super.bind(item)

        (item as? ReactionsItem)?.let { reactions ->
            viewModel.itemsCount.value = reactions.reactionsCount
        }
    }
}
