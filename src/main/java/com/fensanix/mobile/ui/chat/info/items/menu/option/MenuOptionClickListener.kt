/*
 * Callback from an option row to its owner, passing the tapped option's id.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

interface MenuOptionClickListener {
    fun onMenuOptionClick(id: Int)
}
