/*
 * Builds the endpoints row: it binds the row's layout, gives its endpoints RecyclerView an adapter
 * with one EndpointDelegate, and fills that adapter from the sign-in view model.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.DgItemDebugEndpointsBinding
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager
import com.fensanix.mobile.ui.auth.signin.debug.endpoint.item.EndpointDelegate
import com.fensanix.mobile.ui.auth.signin.debug.history.HistoryItemDecoration

class EndpointsViewHolder(itemView: View,
                          private val lifecycleOwner: LifecycleOwner,
                          private val viewModel: SignInViewModel,
                          private val drawerManager: DrawerManager)
    : AdapterDelegateViewHolder<Int>(itemView) {

    private val endpointsAdapter: EndpointsAdapter
    val binding: DgItemDebugEndpointsBinding

    init {
        endpointsAdapter = EndpointsAdapter()
        // The delegate is added before the adapter is attached and filled, so every EndpointItem
        // has something to render it.
        endpointsAdapter.addDelegate(EndpointDelegate(lifecycleOwner, viewModel, drawerManager))
        binding = DgItemDebugEndpointsBinding.bind(itemView).apply {
            with(endpoints) {
                addItemDecoration(HistoryItemDecoration(this@EndpointsViewHolder.context))
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@EndpointsViewHolder.context)
                adapter = endpointsAdapter
            }
        }
        // The list is read only once, at construction, and the empty bind never reloads it.
        endpointsAdapter.setEndpoints(viewModel.endpoints)
    }

    override fun bind(item: AdapterDelegateItem<Int>) {
    }
}
