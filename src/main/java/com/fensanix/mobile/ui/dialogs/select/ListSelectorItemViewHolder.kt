/*
 * Shows one option's text, with the icon visible only when the option is selected. A tap sends
 * that text to the click listener.
 */
package com.fensanix.mobile.ui.dialogs.select

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.fensanix.agentapp.app.databinding.DgItemDialogSelectorBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.dialogs.items.DialogItemClickListener

class ListSelectorItemViewHolder(
    itemView: View,
    private val itemClickListener: DialogItemClickListener?
) : AdapterDelegateViewHolder<ListSelectorItemData>(itemView) {

    private val binding = DgItemDialogSelectorBinding.bind(itemView)

    override fun bind(item: AdapterDelegateItem<ListSelectorItemData>) {
        // Items with null data leave the row unchanged.
        item.data?.let {
            binding.title.text = it.value
            binding.icon.isVisible = it.selected
        }
    }

    init {
        // The tap reads the displayed title, not stored data, so it sends whatever bind last set.
        // optionId is always 0.
        binding.item.setOnClickListener {
            itemClickListener?.onClick(
                0,
                bundleOf(
                    ListSelectorDialog.SELECTED_VALUE to binding
                        .title
                        .text
                        .toString()
                )
            )
        }
    }
}
