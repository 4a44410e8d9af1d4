/*
 * Wraps a Channel for the delegate adapter and reports ChannelItemDelegate's view type for it.
 */
package com.fensanix.mobile.ui.profile.channels.items

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.mobile.model.pojo.agent.Channel

class ChannelItem(
    override val data: Channel
) : AdapterDelegateItem<Channel> {

    override val viewType: Int = ChannelItemDelegate.VIEW_TYPE
}
