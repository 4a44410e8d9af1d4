/*
 * Registers the endpoints row of the debug drawer by inflating the endpoints layout and building
 * an EndpointsViewHolder. The holder gets the same lifecycle owner, sign-in view model and drawer
 * manager that this delegate was given. The delegate is typed AdapterDelegate<Int>, so it serves
 * the Int-typed debug list, not the Endpoint list inside the row.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager

class EndpointsDelegate(private val lifecycleOwner: LifecycleOwner,
                        private val viewModel: SignInViewModel,
                        private val drawerManager: DrawerManager)
    : AdapterDelegate<Int>() {

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_debug_endpoints
    }

    /**
     * Returns VT_ENDPOINTS, the view type EndpointsItem passes to DebugItem; change both together
     * or this row loses its delegate.
     */
    override fun getViewType(): Int {
        return DebugItem.VT_ENDPOINTS
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        return EndpointsViewHolder(itemView, lifecycleOwner, viewModel, drawerManager)
    }
}
