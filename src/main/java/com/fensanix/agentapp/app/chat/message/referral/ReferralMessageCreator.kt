/*
 * Provides the chat list with views for referral messages: it names the item_chat_referral layout
 * and wraps each inflated view in a ReferralMessageViewHolder.
 */
package com.fensanix.agentapp.app.chat.message.referral

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.message.MediaMessageCreator
import javax.inject.Provider

class ReferralMessageCreator(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<ReferralMessageViewModel>
) : MediaMessageCreator<ReferralMessageViewHolder>() {

    override fun getResLayout(): Int {
        return R.layout.item_chat_referral
    }

    override fun viewHolder(view: View): ReferralMessageViewHolder {
        // Each call takes a new view model from the provider, so no two holders share message
        // state.
        return ReferralMessageViewHolder(view, lifecycleOwner, viewModelProvider.get())
    }
}
