/*
 * Callback that the row view holder invokes with the clicked option's id.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

interface MenuOptionClickListener {
    fun onMenuOptionClick(id: Int)
}
