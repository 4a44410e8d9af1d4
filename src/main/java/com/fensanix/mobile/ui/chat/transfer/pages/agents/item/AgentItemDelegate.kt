/*
 * Creates the view holders for agent rows in the transfer screen's agent list. Each holder gets
 * the screen's shared navigation controller, lifecycle owner and transfer view model. It also gets
 * a fresh item view model from the provider, so holders keep their row state apart.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel
import javax.inject.Provider

class AgentItemDelegate(
        private val navController: NavController,
        private val lifecycleOwner: LifecycleOwner,
        private val mainViewModel: TransferViewModel,
        private val itemViewModelProvider: Provider<AgentItemViewModel>
) : AdapterDelegate<AgentItemData>(4, R.layout.dg_item_transfer_agent) {
    /**
     * The provider is asked once per created holder, not once per bind, so a recycled holder
     * reuses its own view model.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<AgentItemData> =
            AgentItemViewHolder(
                    itemView = itemView,
                    navController = navController,
                    lifecycleOwner = lifecycleOwner,
                    mainViewModel = mainViewModel,
                    itemViewModel = itemViewModelProvider.get()
            )
}
