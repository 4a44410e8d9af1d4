/*
 * Adapter delegate for single agent rows under view type 4 with layout dg_item_ci_agent. Each
 * AgentItemViewHolder gets its own AgentItemViewModel from the provider and shares the list's
 * lifecycle owner.
 */
package com.fensanix.mobile.ui.chat.info.items.agents.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import javax.inject.Provider

@Deprecated(message = "Not use anymore")
class AgentItemDelegate constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<AgentItemViewModel>,
) : AdapterDelegate<AgentData>(4, R.layout.dg_item_ci_agent) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<AgentData> {
        return AgentItemViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
