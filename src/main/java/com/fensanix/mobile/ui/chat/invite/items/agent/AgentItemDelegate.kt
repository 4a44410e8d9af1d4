/*
 * Creates view holders for agent rows in the invite list. Each holder is built with the screen's
 * lifecycle owner and the shared InviteViewModel. It also gets a fresh AgentItemViewModel from the
 * provider, so rows never share per-agent state.
 */
package com.fensanix.mobile.ui.chat.invite.items.agent

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.invite.InviteViewModel
import javax.inject.Provider

class AgentItemDelegate(
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: InviteViewModel,
        private val itemViewModelProvider: Provider<AgentItemViewModel>
) : AdapterDelegate<Long>(4, R.layout.dg_item_invite_agent) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        /**
         * For MVVM
         * On every item creation new ViewModel should be created
         */
        val itemViewModel = itemViewModelProvider.get()
        // The holder observes both view models: the shared one for search state and its own one
        // for agent data.
        return AgentItemViewHolder(itemView, lifecycleOwner, viewModel, itemViewModel)
    }
}
