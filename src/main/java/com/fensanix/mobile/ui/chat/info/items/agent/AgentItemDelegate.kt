/*
 * Adapter delegate for VT_AGENT rows that inflates dg_item_ci_agent and builds each view holder
 * with the shared lifecycle owner and a view model taken from the provider.
 */
package com.fensanix.mobile.ui.chat.info.items.agent

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem

import javax.inject.Provider

class AgentItemDelegate(private val lifecycleOwner: LifecycleOwner, private val viewModelProvider: Provider<AgentItemViewModel>):
    AdapterDelegate<Long>(ChatInfoItem.VT_AGENT, R.layout.dg_item_ci_agent) {

    /**
     * A view model is requested from the provider for every holder created, so rows share state
     * only if the provider hands back the same instance.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> = viewModelProvider.get().let { agentItemViewModel ->
        AgentItemViewHolder(itemView, lifecycleOwner, agentItemViewModel)
    }
}
