/*
 * Supplies the status row of the agent info list by tying view type AgentInfoItem.VT_STATUS to the
 * dg_item_ai_status layout.
 */
package com.fensanix.mobile.ui.chat.agent.items.status

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem
import com.fensanix.status.ui.EmojiProvider

class StatusDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AgentInfoViewModel,
    private val emojiProvider: EmojiProvider
) : AdapterDelegate<Long>(AgentInfoItem.VT_STATUS, R.layout.dg_item_ai_status) {

    /**
     * Each new StatusViewHolder gets the shared lifecycle owner, view model and emoji provider. It
     * uses them to observe the agent status and to turn the status icon code into an emoji.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return StatusViewHolder(itemView, lifecycleOwner, viewModel, emojiProvider)
    }

}
