/*
 * Generic view holder for chat info rows that only forwards the bound item's chat id into its view
 * model, which then loads that chat.
 */
package com.fensanix.mobile.ui.chat.info.items

import android.view.View

import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

open class ChatInfoItemViewHolder(itemView: View, private val chatInfoItemViewModel: ChatInfoItemViewModel) : AdapterDelegateViewHolder<Long>(itemView) {

    override fun bind(item: AdapterDelegateItem<Long>) {
        chatInfoItemViewModel.chatId = item.requireData()
    }
}
