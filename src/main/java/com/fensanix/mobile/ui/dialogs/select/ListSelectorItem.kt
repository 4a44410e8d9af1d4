/*
 * Wraps one string option and its selected flag as an adapter item carrying ListSelectorItemData.
 */
package com.fensanix.mobile.ui.dialogs.select

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class ListSelectorItem(
    value: String,
    selected: Boolean = false
) : AdapterDelegateItem<ListSelectorItemData>(
    data = ListSelectorItemData(
        value = value,
        selected = selected
    )
)
