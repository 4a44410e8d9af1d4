/*
 * Supplies the menu adapter with the layout, view type and holder for the new-style header row.
 * Every NewHeaderItemViewHolder it creates gets the same lifecycle owner and view model, which the
 * holder subscribes to itself, so one delegate serves all header holders.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.newheader

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

class NewHeaderItemDelegate(
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: MenuViewModel
) : AdapterDelegate<MenuItemData>() {

    override fun getLayoutResId(): Int = R.layout.dg_item_menu_header_new

    /**
     * Same VT_HEADER_NEW that NewHeaderItem passes to MenuItem; change both together or the item
     * and this delegate no longer match.
     */
    override fun getViewType(): Int = MenuItem.VT_HEADER_NEW

    /**
     * Called for each new header view; data reaches the row through the view model's observers,
     * not through bind.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> {
            return NewHeaderItemViewHolder(itemView, lifecycleOwner, viewModel)
    }
}
