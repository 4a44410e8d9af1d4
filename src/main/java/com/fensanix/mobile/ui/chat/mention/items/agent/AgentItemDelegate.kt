/*
 * Adapter delegate that binds VT_AGENT items to the agent mention layout, building each view
 * holder with the shared lifecycle owner and MentionsViewModel plus an AgentItemViewModel from the
 * provider.
 */
package com.fensanix.mobile.ui.chat.mention.items.agent

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel
import com.fensanix.mobile.ui.chat.mention.items.MentionItem.Companion.VT_AGENT

import javax.inject.Provider

class AgentItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MentionsViewModel,
    private val itemViewModelProvider: Provider<AgentItemViewModel>
) : AdapterDelegate<Long>(VT_AGENT, R.layout.dg_item_mentions_agent) {
    /**
     * Each holder asks the provider for its own view model; rows must not share one, since bind
     * overwrites agentId.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> =
        AgentItemViewHolder(itemView, lifecycleOwner, viewModel, itemViewModelProvider.get())
}
