/*
 * Displays the current license in a debug menu row by collecting its view model's license flow
 * rather than through bind. Collection starts in the lifecycle owner's scope when the holder is
 * constructed. Each emitted license rewrites all four fields: type title, user count, end date and
 * features. When there is no license, dashes are shown instead.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.license

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBindingFragment

import com.fensanix.agentapp.app.databinding.DgItemMenuDebugLicenseBinding
import com.fensanix.core.license.model.LicenseType
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.formatAsShortDate
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData

class LicenseItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val itemViewModel: LicenseItemViewModel
) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    private val binding by viewBindingFragment(DgItemMenuDebugLicenseBinding::class.java)

    init {
        // Collection is suspended while the owner is below CREATED and is cancelled when the owner
        // is destroyed.
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            itemViewModel.license.collect {
                if (it.type == LicenseType.NoLicense) {
                    binding.licenseType.text = "No license"
                    binding.usersCount.text = "-"
                    binding.endDate.text = "-"
                    binding.features.text = "-"
                } else {
                    binding.licenseType.text = it.type.getTitle()
                    binding.usersCount.text = it.usersCount.toString()
                    // End date is stored in seconds
                    binding.endDate.text = (it.endDate * 1000).formatAsShortDate()
                    binding.features.text = it.type.features.joinToString(", ")
                }
            }
        }
    }

    /**
     * Left empty because all content comes from the flow, so the item's data is ignored.
     */
    override fun bind(item: AdapterDelegateItem<MenuItemData>) {
    }

    override fun hasDivider(): Boolean {
        return true
    }
}
