/*
 * Supplies the menu adapter with the layout, view type and holder for the notifications row. Each
 * holder it creates gets the same lifecycle owner and view model, from which it reads the problem
 * count itself.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.notifications

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

class NotificationsItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
        private val viewModel: MenuViewModel
) : AdapterDelegate<MenuItemData>() {

    override fun getLayoutResId(): Int = R.layout.dg_item_menu_notifications

    /**
     * Same VT_NOTIFICATIONS that NotificationsItem passes to MenuItem; change both together or the
     * item and this delegate no longer match.
     */
    override fun getViewType(): Int = MenuItem.VT_NOTIFICATIONS

    /**
     * A new holder per created view; nothing is passed per item because bind ignores the item.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> {
        return NotificationsItemViewHolder(itemView, lifecycleOwner, viewModel)
    }
}
