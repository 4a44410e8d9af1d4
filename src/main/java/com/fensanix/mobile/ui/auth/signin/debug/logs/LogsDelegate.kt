/*
 * Registers the debug logs row with the delegate adapter: its layout and a holder whose only job
 * is a send-logs button, so the Int item data goes unused and no view model is needed.
 */
package com.fensanix.mobile.ui.auth.signin.debug.logs

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class LogsDelegate: AdapterDelegate<Int>(){
    /**
     * View type VT_LOGS must equal the first argument of LogsItem.
     */
    override fun getViewType(): Int = DebugItem.VT_LOGS
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_logs
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> =
        LogsViewHolder(itemView)
}
