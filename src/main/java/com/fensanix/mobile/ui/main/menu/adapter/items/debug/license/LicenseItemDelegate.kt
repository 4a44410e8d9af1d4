/*
 * Builds view holders for debug license rows by inflating their own layout. It keeps a provider
 * rather than a single view model, so every holder receives whatever provider.get returns at
 * creation, together with the shared lifecycle owner.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.license

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

import javax.inject.Provider

class LicenseItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<LicenseItemViewModel>
) : AdapterDelegate<MenuItemData>() {

    override fun getViewType(): Int = MenuItem.VT_DEBUG_LICENSE

    override fun getLayoutResId(): Int = R.layout.dg_item_menu_debug_license

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> {
        // The provider is asked once for each holder created.
        return LicenseItemViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }

}
