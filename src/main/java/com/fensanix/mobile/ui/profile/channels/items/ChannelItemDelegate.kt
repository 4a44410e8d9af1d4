/*
 * Builds the row holders for single channels from the dg_item_channel layout. It passes each
 * holder the injected lifecycle owner and a view model obtained from the provider.
 */
package com.fensanix.mobile.ui.profile.channels.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.Channel
import javax.inject.Inject
import javax.inject.Provider

class ChannelItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<ChannelItemViewModel>
) : AdapterDelegate<Channel>(VIEW_TYPE, R.layout.dg_item_channel) {

    companion object {
        /**
         * ChannelItem reports this same value, which links the items to this delegate.
         */
        const val VIEW_TYPE = 10
    }

    /**
     * A view model is requested for each holder created, not once per delegate.
     */
    override fun createViewHolder(view: View): AdapterDelegateViewHolder<Channel> =
        ChannelItemViewHolder(view, lifecycleOwner, viewModelProvider.get())
}
