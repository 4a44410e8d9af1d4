/*
 * Holds one option's text and whether it is the current selection.
 */
package com.fensanix.mobile.ui.dialogs.select

data class ListSelectorItemData(
    val value: String,
    val selected: Boolean = false
)
