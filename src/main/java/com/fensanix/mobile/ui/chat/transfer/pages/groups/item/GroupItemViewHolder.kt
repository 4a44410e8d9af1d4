/*
 * Shows one transfer group row. bind pushes the item's data into the row's GroupItemViewModel. The
 * holder observes that model to highlight the name, and the layout binding reads the model's other
 * values. A click selects the group and navigates to the comment screen only when the model
 * reports online agents.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups.item

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.fensanix.agentapp.app.databinding.DgItemTransferGroupBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.highlight
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel

class GroupItemViewHolder(
    itemView: View,
    private val navController: NavController,
    lifecycleOwner: LifecycleOwner,
    private val mainViewModel: TransferViewModel,
    private val itemViewModel: GroupItemViewModel
) : AdapterDelegateViewHolder<GroupItemData>(itemView) {

    private val binding = DgItemTransferGroupBinding.bind(itemView)

    init {
        binding.view = this
        binding.viewModel = itemViewModel
        binding.lifecycleOwner = lifecycleOwner

        // This observer is registered once per holder. Every later setData from bind re-emits
        // data, so the name is highlighted again with the new item's search query.
        lifecycleOwner.observe(itemViewModel.data) {
            binding.name.highlight(it.group.name, it.searchQuery)
        }
    }

    override fun bind(item: AdapterDelegateItem<GroupItemData>) {
        itemViewModel.setData(item.requireData())
    }

    fun onClick() {
        // A null value before any agent list has arrived counts the same as false, so it shows the
        // toast.
        if (itemViewModel.hasOnline.value != true) {
            Toast.makeText(context, R.string.Transfer_Page_Groups_HasNoOnlineAgents, Toast.LENGTH_SHORT).show()
        } else {
            // id falls back to 0 if setData has not run yet.
            mainViewModel.selectGroup(itemViewModel.id)
            navController.navigate(R.id.action_transferFragment_to_commentFragment)
        }
    }
}
