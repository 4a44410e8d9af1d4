/*
 * Supplies the dg_item_invite_empty layout and wraps each inflated view in a plain
 * EmptyViewHolder; its first argument, 1, matches EmptyItem's.
 */
package com.fensanix.mobile.ui.chat.assigned.items.empty

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder

class EmptyDelegate : AdapterDelegate<Long>(
    1,
    R.layout.dg_item_invite_empty
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> = EmptyViewHolder(itemView)

}
