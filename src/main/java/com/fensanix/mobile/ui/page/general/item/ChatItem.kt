/*
 * Wraps a chat id as an adapter row of view type 4, printable as the id.
 */
package com.fensanix.mobile.ui.page.general.item

import com.fensanix.mobile.support.delegates.AdapterDelegateItem

class ChatItem(
    chatId: Long
) : AdapterDelegateItem<Long>(4, chatId) {

    override fun toString(): String {
        return data?.toString() ?: "no-chat-id"
    }
}
