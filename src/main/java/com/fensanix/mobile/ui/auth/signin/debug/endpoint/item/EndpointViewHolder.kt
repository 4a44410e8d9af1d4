/*
 * Shows one endpoint row, with a check mark when the row matches the view model's selected
 * endpoint. bind stores the endpoint's code and sets its title. A click sends the stored code to
 * setEndpoint and closes the drawer panel. An observer on selectedEndpoint, set up once per
 * holder, recomputes the check mark on each selection change, using whatever code the holder was
 * last bound to.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint.item

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemDebugEndpointBinding
import com.fensanix.mobile.network.retrofit.Endpoint
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager

class EndpointViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SignInViewModel,
    private val drawerManager: DrawerManager
) : AdapterDelegateViewHolder<Endpoint>(itemView) {

    private val binding = DgItemDebugEndpointBinding.bind(itemView)
    /**
     * Holds the code of the endpoint bound most recently; rebinding a recycled holder replaces it,
     * which keeps the click handler and the observer in step with the row on screen.
     */
    private var code: String = ""

    init {
        binding.endpoint.setOnClickListener {
            viewModel.setEndpoint(code)
            drawerManager.closePanel()
        }
        viewModel.selectedEndpoint.observe(lifecycleOwner) {
            binding.checked.isVisible = it == code
        }
    }

    override fun bind(item: AdapterDelegateItem<Endpoint>) {
        item.data?.let {
            code = it.code
            binding.title.setText(it.titleResId)
            // Sets the check mark at once, because the observer does not run again when a recycled
            // holder is rebound to a different endpoint. If item.data is null, the row keeps its
            // previous content.
            binding.checked.isVisible = code == viewModel.selectedEndpoint.value
        }
    }
}
