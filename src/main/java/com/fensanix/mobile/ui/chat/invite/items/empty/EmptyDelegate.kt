/*
 * Maps item type 1 to the dg_item_invite_empty layout and wraps each inflated view of it in a
 * plain EmptyViewHolder.
 */
package com.fensanix.mobile.ui.chat.invite.items.empty

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class EmptyDelegate : AdapterDelegate<Long>(ITEM_TYPE, R.layout.dg_item_invite_empty) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> = EmptyViewHolder(itemView)

    companion object {
        private const val ITEM_TYPE = 1
    }

}
