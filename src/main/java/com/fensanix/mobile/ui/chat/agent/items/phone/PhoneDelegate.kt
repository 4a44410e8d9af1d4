/*
 * Supplies the phone row of the agent info list by tying view type AgentInfoItem.VT_PHONE to the
 * dg_item_ai_phone layout and building a PhoneViewHolder for each inflated view.
 */
package com.fensanix.mobile.ui.chat.agent.items.phone

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem

class PhoneDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: AgentInfoViewModel
) : AdapterDelegate<Long>(AgentInfoItem.VT_PHONE, R.layout.dg_item_ai_phone) {

    /**
     * Every holder gets the same lifecycle owner and view model, so each phone row shows the view
     * model's phone value.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return PhoneViewHolder(itemView, lifecycleOwner, viewModel)
    }


}
