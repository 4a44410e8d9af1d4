/*
 * Shows the app version and OS version text in the debug-test row, with a divider.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test

import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemMenuDebugTestBinding
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData

class DebugTestItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: DebugTestItemViewModel
) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    private val binding by viewBindingFragment(DgItemMenuDebugTestBinding::class.java)

    override fun hasDivider(): Boolean = true

    /**
     * Both labels are written once here, so recycling the holder for another item leaves them as
     * they are.
     */
    init {
        binding.version.text = viewModel.version
        binding.osVersion.text = viewModel.osVersion
    }

    /**
     * Empty because nothing shown depends on the bound item.
     */
    override fun bind(item: AdapterDelegateItem<MenuItemData>) {
    }
}
