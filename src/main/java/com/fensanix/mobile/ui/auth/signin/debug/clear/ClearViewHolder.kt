/*
 * Holder for the clear-data row: tapping its button asks the system ActivityManager to clear this
 * app's user data.
 */
package com.fensanix.mobile.ui.auth.signin.debug.clear

import android.app.ActivityManager
import android.content.Context
import android.view.View

import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class ClearViewHolder(itemView: View) : AdapterDelegateViewHolder<Int>(itemView) {

    private val btn: View by bindView(R.id.clearDataBtn)

    init {
        btn.setOnClickListener {
            // Safe call: nothing happens if the service lookup returns null.
            activityManager?.clearApplicationUserData()
        }
    }

    /**
     * Looked up on every tap rather than cached.
     */
    private val activityManager: ActivityManager?
        get() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

    override fun bind(item: AdapterDelegateItem<Int>) {}

}
