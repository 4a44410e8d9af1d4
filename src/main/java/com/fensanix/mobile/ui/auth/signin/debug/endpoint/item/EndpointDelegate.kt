/*
 * Supplies the view type, the layout and the holder for rows that show an Endpoint. Every
 * EndpointViewHolder it creates gets the same lifecycle owner, sign-in view model and drawer
 * manager, so all endpoint rows read and write one shared selection.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint.item

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.network.retrofit.Endpoint
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager

class EndpointDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SignInViewModel,
    private val drawerManager: DrawerManager
) : AdapterDelegate<Endpoint>() {
    /**
     * Must match the literal 4 that EndpointItem passes, so the two numbers have to change
     * together.
     */
    override fun getViewType(): Int = 4

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.dg_item_debug_endpoint

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Endpoint> =
        EndpointViewHolder(itemView, lifecycleOwner, viewModel, drawerManager)
}
