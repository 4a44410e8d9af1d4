/*
 * Builds checkable dialog rows for the three notification choices, each tagged with the checkable
 * view type.
 */
package com.fensanix.mobile.ui.dialogs.items.checkable

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.DialogItemData

class CheckableItem(data: DialogItemData, val checked: Boolean) : DialogItem(DialogItem.VT_CHECKABLE_OPTION, data) {

    companion object {

        const val NOTIFICATIONS_ON = 0

        const val NOTIFICATIONS_OFF = 1

        const val NOTIFICATIONS_MENTIONS = 2

        /**
         * Maps the option id to a fixed icon and title and keeps that id as the data id, so a
         * toggle reports the same constant back. For example, create(2, true) yields a checked
         * mentions row with id 2, and any other id throws IllegalArgumentException.
         */
        fun create(optionId: Int, checked: Boolean): CheckableItem {
            val data = when (optionId) {
                NOTIFICATIONS_ON -> DialogItemData(optionId, R.drawable.ic_group_mute_nothing_24dp, R.string.Teambox_Options_Everything)
                NOTIFICATIONS_OFF -> DialogItemData(optionId, R.drawable.ic_group_mute_all_24dp, R.string.Teambox_Options_Nothing)
                NOTIFICATIONS_MENTIONS -> DialogItemData(optionId, R.drawable.ic_group_mute_mentions_24dp, R.string.Teambox_Options_Mentions)
                else -> throw IllegalArgumentException("Unknown option id to create item $optionId")
            }
            return CheckableItem(data, checked)
        }
    }
}
