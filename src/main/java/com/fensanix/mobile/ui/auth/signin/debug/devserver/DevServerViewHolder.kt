/*
 * Drives the single button of the dev-server debug row: a click asks the sign-in view model to
 * toggle dev mode and closes the debug drawer, while an observer on the view model's state
 * relabels the button. All wiring happens once in init, so bind has nothing to do for this row.
 */
package com.fensanix.mobile.ui.auth.signin.debug.devserver

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe
import com.fensanix.mobile.ui.auth.signin.SignInState
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.DrawerManager

class DevServerViewHolder(itemView: View,
                          private val lifecycleOwner: LifecycleOwner,
                          private val viewModel: SignInViewModel,
                          private val drawerManager: DrawerManager)
    : AdapterDelegateViewHolder<Int>(itemView) {

    private val devServerBtn: MaterialButton by bindView(R.id.connectToDevBtn)

    init {
        devServerBtn.setOnClickListener {
            viewModel.toggleDev()
            // The drawer is closed after the toggle has been requested.
            drawerManager.closePanel()
        }
        // The label names the server to switch to: isDev true shows the connect-to-prod text, and
        // false shows the connect-to-dev text.
        lifecycleOwner.observe(viewModel.observableState, { state: SignInState ->
            if (state.isDev) {
                devServerBtn.setText(R.string.dev_connect_to_prod)
            } else {
                devServerBtn.setText(R.string.dev_connect_to_dev)
            }
        })
    }

    override fun bind(item: AdapterDelegateItem<Int>) {

    }
}
