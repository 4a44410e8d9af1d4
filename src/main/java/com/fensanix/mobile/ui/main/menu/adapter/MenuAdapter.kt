/*
 * Holds the menu rows as a list of delegate items and serves them to the delegate-based adapter by
 * position and count.
 */
package com.fensanix.mobile.ui.main.menu.adapter

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter

class MenuAdapter : DelegatesAdapter<MenuItemData>() {

    var items: List<AdapterDelegateItem<MenuItemData>> = emptyList()
        set(value) {
            field = value
            // Every reassignment redraws all rows, because no diff is computed.
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): AdapterDelegateItem<MenuItemData> {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
