/*
 * Base list item for dialog rows that pairs one of the view-type constants below with optional
 * DialogItemData, which adapter delegates use to match rows.
 */
package com.fensanix.mobile.ui.dialogs.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

open class DialogItem constructor(viewType: Int, data: DialogItemData?) : AdapterDelegateItem<DialogItemData>(viewType, data) {

    companion object {

        const val VT_OPTION = 4

        const val VT_CHECKABLE_OPTION = 5

        const val VT_REACTIONS = 6

        const val VT_HEADER = 7

    }
}
