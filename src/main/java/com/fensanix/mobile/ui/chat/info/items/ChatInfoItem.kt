/*
 * Base list item for the chat info screen: it carries the chat id as its item data and tags the
 * row with one of the view-type constants below.
 */
package com.fensanix.mobile.ui.chat.info.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

open class ChatInfoItem(viewType: Int, chatId: Long) : AdapterDelegateItem<Long>(viewType, chatId) {

    companion object {

        const val VT_FAKE = 9
        const val VT_MENU = 8
        const val VT_MUTE = 7
        const val VT_AGENTS = 6
        const val VT_DESCRIPTION = 5
        const val VT_HEADER = 4
        const val VT_AGENT = 10

    }
}
