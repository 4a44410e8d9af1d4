/*
 * Builds view holders for agent rows from the dg_item_assigned_agent layout. Each holder gets the
 * shared lifecycle owner, the screen's AssignedAgentsViewModel and the optional click callback.
 */
package com.fensanix.mobile.ui.chat.assigned.items.agent

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsViewModel
import javax.inject.Provider

class AgentItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AssignedAgentsViewModel,
    private val itemViewModelProvider: Provider<AgentItemViewModel>,
    private val clickListener: ((Long) -> Unit)?,
) : AdapterDelegate<Long>(4, R.layout.dg_item_assigned_agent) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> = AgentItemViewHolder(
        itemView = itemView,
        lifecycleOwner = lifecycleOwner,
        viewModel = viewModel,
        itemViewModel = itemViewModelProvider.get(),
        clickListener = clickListener,
    )

}
