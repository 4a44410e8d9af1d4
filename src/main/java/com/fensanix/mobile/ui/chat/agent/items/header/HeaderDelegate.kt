/*
 * Registers the header row under VT_HEADER with its layout and creates a HeaderViewHolder for each
 * inflated view. It passes along the lifecycle owner and view model the holder observes for
 * avatar, name, description and state.
 */
package com.fensanix.mobile.ui.chat.agent.items.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem

class HeaderDelegate(private val lifecycleOwner: LifecycleOwner,
                     private val viewModel: AgentInfoViewModel) : AdapterDelegate<Long>(AgentInfoItem.VT_HEADER, R.layout.dg_item_ai_header) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return HeaderViewHolder(itemView, lifecycleOwner, viewModel)
    }
}
