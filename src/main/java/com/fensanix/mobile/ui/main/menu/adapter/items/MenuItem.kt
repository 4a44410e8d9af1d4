/*
 * Base row type for the menu list. It pairs a view-type constant with optional row data, and each
 * delegate claims the rows whose view type equals its getViewType value.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData

open class MenuItem(
    viewType: Int,
    data: MenuItemData? = null
) : AdapterDelegateItem<MenuItemData>(viewType, data) {

    /**
     * Keep these values distinct, since the view type alone decides which delegate builds a row.
     */
    companion object {
        const val VT_HEADER = 4
        const val VT_SIMPLE_ITEM = 5
        const val VT_RECEIVE_CALLS_ITEM = 6
        const val VT_HEADER_NEW = 7
        const val VT_FEEDBACK = 8
        const val VT_DEBUG_LICENSE = 9
        const val VT_DEBUG_TEST = 10
        const val VT_NOTIFICATIONS = 11
    }
}
