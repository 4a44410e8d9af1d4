/*
 * Registers the chat-info section for view type ChatInfoItem.VT_AGENTS with layout
 * dg_item_ci_agents. It builds one AgentsViewHolder per inflated view.
 */
package com.fensanix.mobile.ui.chat.info.items.agents

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import com.fensanix.mobile.ui.chat.info.items.agents.list.AgentItemViewModel
import javax.inject.Provider

@Deprecated(message = "Not use anymore")
class AgentsDelegate constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<AgentsViewModel>,
    private val agentViewModelProvider: Provider<AgentItemViewModel>,
) : AdapterDelegate<Long>(ChatInfoItem.VT_AGENTS, R.layout.dg_item_ci_agents) {

    /**
     * Each holder gets a fresh AgentsViewModel from the provider. The row provider is passed on
     * unchanged, so the nested list can create one view model per agent row.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return AgentsViewHolder(
            itemView,
            lifecycleOwner,
            viewModelProvider.get(),
            agentViewModelProvider
        )
    }
}
