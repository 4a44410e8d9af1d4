package com.fensanix.mobile.ui.auth.signin.debug.logs

import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class LogsDelegate: AdapterDelegate<Int>(){
    /**
     * View type 6 must equal the first argument of LogsItem.
     */
    override fun getViewType(): Int = 6
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_logs
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> =
        LogsViewHolder(itemView)
}
