package com.fensanix.mobile.ui.auth.signin.debug.devserver

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager

class DevServerDelegate(private val lifecycleOwner: LifecycleOwner,
                        private val viewModel: SignInViewModel,
                        private val drawerManager: DrawerManager)
    : AdapterDelegate<Int>() {

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_debug_dev_server
    }

    /**
     * Returns VT_DEV_SERVER, the same view type DevServerItem passes to DebugItem; the
     * two must stay equal for this row to be drawn by this delegate.
     */
    override fun getViewType(): Int {
        return DebugItem.VT_DEV_SERVER
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        // The holder gets the owner, view model and drawer, so the row needs no data from its
        // item.
        return DevServerViewHolder(itemView, lifecycleOwner, viewModel, drawerManager)
    }
}
