/*
 * Lets a host receive a menu item id with its action lambda.
 */
package com.fensanix.mobile.ui.main.menu

interface MenuItemActionHandler {
    fun handleMenuAction(id: Int, action: () -> Unit)
}
