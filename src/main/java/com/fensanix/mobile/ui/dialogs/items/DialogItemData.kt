/*
 * Immutable description of one dialog option: its id, icon and title resources, and a type that is
 * either default or attention.
 */
package com.fensanix.mobile.ui.dialogs.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DialogItemData constructor(val id: Int, @DrawableRes val iconResId: Int, @StringRes val titleResId: Int, val type: Int = TYPE_DEFAULT) {

    companion object {

        const val TYPE_DEFAULT = 0

        const val TYPE_ATTENTION = 1
    }
}
