/*
 * Payload for one menu row: icon and title resource ids, plus a divider flag.
 */
package com.fensanix.mobile.ui.main.menu.adapter

class MenuItemData(val iconResId: Int, val titleResId: Int, val hasDivider: Boolean = false)
