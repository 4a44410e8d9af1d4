/*
 * Registers the header row type: view type VT_HEADER, the header layout, and a plain
 * HeaderViewHolder for items whose data is a string resource id.
 */
package com.fensanix.mobile.ui.auth.signin.debug.header

import android.view.View
import androidx.annotation.LayoutRes
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class HeaderDelegate() : AdapterDelegate<Int>() {
    override fun getViewType(): Int = DebugItem.VT_HEADER

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_header

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> =
        HeaderViewHolder(itemView)
}
