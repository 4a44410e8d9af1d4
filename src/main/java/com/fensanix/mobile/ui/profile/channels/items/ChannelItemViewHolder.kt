/*
 * Ties one channel row's layout to its own item view model. The binding is set up once, when the
 * holder is built. Later binds only swap the channel id.
 */
package com.fensanix.mobile.ui.profile.channels.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemChannelBinding
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.model.pojo.agent.Channel

class ChannelItemViewHolder constructor(
    view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ChannelItemViewModel
) : AdapterDelegateViewHolder<Channel>(view) {

    /**
     * Runs once per holder, so a recycled holder keeps the same binding and view model. The
     * layout's fields update through LiveData while the lifecycle owner is active.
     */
    init {
        DgItemChannelBinding.bind(itemView).run {
            this.viewModel = this@ChannelItemViewHolder.viewModel
            this.lifecycleOwner = this@ChannelItemViewHolder.lifecycleOwner
            this.view = this@ChannelItemViewHolder
        }
    }

    override fun bind(item: AdapterDelegateItem<Channel>) {
        // Only the id is passed on, and the view model looks up the channel from the repository.
        viewModel.channelId = item.data.channelId
    }
}
