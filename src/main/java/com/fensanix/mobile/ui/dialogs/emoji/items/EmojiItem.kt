/*
 * Base list item for the emoji dialog, pairing an optional Emoji with the view type that picks its
 * delegate.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items

import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.support.dg.AdapterDelegateItem

open class EmojiItem(viewType: Int, data: Emoji?) : AdapterDelegateItem<Emoji>(viewType, data) {

    companion object {
        /**
         * Header rows carry no Emoji data, while entry rows use VT_EMOJI.
         */
        const val VT_HEADER = 4
        const val VT_EMOJI = 5
    }
}
