/*
 * Holds the debug row whose button emails the app's logs through the ILogProvider, looked up from
 * the application at each click rather than held by the holder.
 */
package com.fensanix.mobile.ui.auth.signin.debug.logs

import android.view.View
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.preference.ILogProvider
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class LogsViewHolder(itemView: View) : AdapterDelegateViewHolder<Int>(itemView) {
    private val sendBtn: View by bindView(R.id.sendLogsBtn)
    init {
        sendBtn.setOnClickListener {
            JivoApplication.get().getProvider(ILogProvider::class.java).sendLogViaEmail(context)
        }
    }

    /**
     * Left empty because the row shows nothing item-specific; the listener is set once in init.
     */
    override fun bind(item: AdapterDelegateItem<Int>) {

    }
}
