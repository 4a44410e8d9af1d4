/*
 * Base mention list item holding a Long id under a view type; toString prints that id.
 */
package com.fensanix.mobile.ui.chat.mention.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

open class MentionItem(viewType: Int, id: Long) : AdapterDelegateItem<Long>(viewType, id) {
    companion object {
        const val VT_AGENT         = 4
        const val VT_BROADCAST     = 5
    }

    override fun toString() = "${requireData()}"
}
