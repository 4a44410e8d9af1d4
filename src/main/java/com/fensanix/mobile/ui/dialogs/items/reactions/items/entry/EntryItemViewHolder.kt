/*
 * Shows one reaction emoji through a data-bound layout and reports taps on it. Binding copies the
 * item's code into the holder's own view model, which maps it to an emoji. The layout receives
 * both that view model and the holder itself, and click() sends the current code to the listener.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.entry

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.agentapp.app.databinding.DgItemDialogReactionEntryBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class EntryItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EntryItemViewModel,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegateViewHolder<ReactionItemData>(itemView) {

    private val binding = DgItemDialogReactionEntryBinding.bind(itemView)

    init {
        binding.let {
            it.viewModel = viewModel
            it.lifecycleOwner = lifecycleOwner
            it.view = this

            // Each new emoji value makes the icon re-measure and redraw, because a different glyph
            // can need a different size.
            lifecycleOwner.observe(viewModel.emoji) { _ ->
                it.icon.requestLayout()
                it.icon.invalidate()
            }
        }
    }

    override fun bind(item: AdapterDelegateItem<ReactionItemData>) {
        super.bind(item)

        viewModel.let {
            // Setting icon drives the view model's emoji mapping, which in turn triggers the
            // observer set up in init.
            it.icon = item.requireData().icon
        }
    }

    fun click() {
        // Sends the most recently bound code under ReactionItem.ACTION_REACTION, with no position.
        optionClickListener?.onClick(RecyclerView.NO_POSITION, bundleOf(
            "action" to ReactionItem.ACTION_REACTION,
            "icon" to viewModel.icon
        ))
    }
}
