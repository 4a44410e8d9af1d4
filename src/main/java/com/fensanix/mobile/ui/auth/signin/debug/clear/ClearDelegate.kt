/*
 * Supplies the layout resource and the VT_CLEAR view type that match ClearItem, and wraps each
 * created view in a ClearViewHolder, which handles the button.
 */
package com.fensanix.mobile.ui.auth.signin.debug.clear

import android.view.View

import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class ClearDelegate : AdapterDelegate<Int>() {

    override fun getLayoutResId(): Int =
        R.layout.dg_item_debug_clear

    override fun getViewType(): Int =
        DebugItem.VT_CLEAR

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> =
        ClearViewHolder(
            itemView
        )

}
