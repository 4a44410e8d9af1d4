/*
 * View holder for the add button that reports taps to the dialog's click listener.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.add

import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBindingFragment

import com.fensanix.agentapp.app.databinding.DgItemDialogReactionAddBinding
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener
import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItemData

class AddItemViewHolder(
    itemView: View,
    private val optionClickListener: DialogItemClickListener?
) : AdapterDelegateViewHolder<ReactionItemData>(itemView) {

    private val binding by viewBindingFragment(DgItemDialogReactionAddBinding::class.java)

    /**
     * The handler is set once and ignores the bound item; with a null listener, taps do nothing.
     */
    init {
        binding.icon.setOnClickListener {
            // No position is sent, and the "action" value equals ReactionItem.ACTION_ADD.
            optionClickListener?.onClick(RecyclerView.NO_POSITION, bundleOf("action" to "Add"))
        }
    }

}
