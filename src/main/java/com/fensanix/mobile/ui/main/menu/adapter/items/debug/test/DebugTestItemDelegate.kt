/*
 * Supplies the adapter with the debug-test menu row by matching its view type, naming the layout
 * to inflate and building a holder for each inflated view.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem
import javax.inject.Provider

class DebugTestItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<DebugTestItemViewModel>
) : AdapterDelegate<MenuItemData>() {

    override fun getViewType(): Int {
        // Must stay equal to the value passed to MenuItem in DebugTestItem.
        return MenuItem.VT_DEBUG_TEST
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_menu_debug_test
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> {
        // Each holder gets a fresh view model from the provider, while the lifecycle owner is
        // shared.
        return DebugTestItemViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
