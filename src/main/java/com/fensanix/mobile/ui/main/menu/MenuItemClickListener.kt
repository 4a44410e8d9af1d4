/*
 * Receives menu item clicks by string-resource id and reports whether handled.
 */
package com.fensanix.mobile.ui.main.menu

interface MenuItemClickListener {
    fun onMenuItemClick(id: Int): Boolean
}
