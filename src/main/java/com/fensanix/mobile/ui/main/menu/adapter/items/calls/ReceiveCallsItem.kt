/*
 * Menu row for the receive-calls toggle, carrying only a title resource with icon id 0.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.calls

import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

class ReceiveCallsItem(title: Int) : MenuItem(VT_RECEIVE_CALLS_ITEM, MenuItemData(0, title))
