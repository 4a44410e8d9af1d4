/*
 * Registers the email row under VT_EMAIL with its layout and builds an EmailViewHolder for each
 * inflated view. It hands the holder the shared lifecycle owner and view model so the row can
 * observe the email address.
 */
package com.fensanix.mobile.ui.chat.agent.items.email

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem

class EmailDelegate(private val lifecycleOwner: LifecycleOwner,
                    private val viewModel: AgentInfoViewModel) : AdapterDelegate<Long>(AgentInfoItem.VT_EMAIL, R.layout.dg_item_ai_email) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return EmailViewHolder(itemView, lifecycleOwner, viewModel)
    }
}
