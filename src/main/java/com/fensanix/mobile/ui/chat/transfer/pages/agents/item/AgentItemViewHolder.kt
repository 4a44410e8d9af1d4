/*
 * Shows one agent row and acts on a tap. When an item is bound, its data goes into the item view
 * model. Its LiveData then drives the data-bound layout and the name highlighting. A tap records
 * the agent on the shared transfer view model, then navigates to the comment screen.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.fensanix.agentapp.app.databinding.DgItemTransferAgentBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.support.extensions.highlight
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel

class AgentItemViewHolder(
        itemView: View,
        private val navController: NavController,
        lifecycleOwner: LifecycleOwner,
        private val mainViewModel: TransferViewModel,
        private val itemViewModel: AgentItemViewModel
) : AdapterDelegateViewHolder<AgentItemData>(itemView) {

    private val binding = DgItemTransferAgentBinding.bind(itemView)

    init {
        // Exposes this holder to the layout so its click binding can reach onClick.
        binding.view = this
        binding.viewModel = itemViewModel
        binding.lifecycleOwner = lifecycleOwner

        // The name is set here rather than in the layout so the part matching the search query is
        // highlighted. The observer follows the passed lifecycle owner, not the holder's
        // recycling.
        lifecycleOwner.observe(itemViewModel.data) { data ->
            binding.name.highlight(data.agent.name, data.searchQuery)
        }
    }

    override fun bind(item: AdapterDelegateItem<AgentItemData>) {
        // Pushes new data through the item view model instead of touching views, so the layout and
        // the observer above both refresh from one value.
        itemViewModel.setData(item.requireData())
    }

    fun onClick() {
        // The selection must be stored before navigating so the next screen can read it. If no
        // data was ever bound, the id sent is 0.
        mainViewModel.selectAgent(itemViewModel.getId())
        navController.navigate(R.id.action_transferFragment_to_commentFragment)
    }
}
