/*
 * Adapter item for a chat message row, holding its message id; VT_TEXT is a view type.
 */
package com.fensanix.mobile.ui.chat.messages

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class MessageItem(viewType: Int, messageId: Long) : AdapterDelegateItem<Long>(viewType, messageId) {

    companion object {
        const val VT_TEXT = 4
    }
}
