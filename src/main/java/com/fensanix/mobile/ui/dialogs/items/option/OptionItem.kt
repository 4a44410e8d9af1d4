/*
 * Builds the dialog rows that each offer one action, such as copy, edit, delete, a photo source or
 * a change to the assigned agent. A caller passes one of the integer option ids to create. It
 * pairs that id with a fixed icon and title resource in a DialogItemData and wraps the data in an
 * OptionItem of view type VT_OPTION. The id stored in the data is the value OptionItemViewModel
 * returns when the row is clicked, so these constants are also the values click listeners receive.
 */
package com.fensanix.mobile.ui.dialogs.items.option

import com.fensanix.mobile.R
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.DialogItemData

/**
 * Keep VT_OPTION equal to the value OptionItemDelegate passes to AdapterDelegate; the two are paired.
 */
class OptionItem(data: DialogItemData) : DialogItem(VT_OPTION, data) {

    companion object {

        /**
         * Ids run consecutively from 0 to 12 and serve as the key in create and as the value
         * handed back on click. A new option needs its own unused value and its own branch in
         * create, or create throws for it.
         */
        const val OPTION_COPY = 0
        const val OPTION_EDIT = 1
        const val OPTION_DELETE = 2
        const val OPTION_PHOTO_FROM_CAMERA = 3
        const val OPTION_PHOTO_FROM_GALLERY = 4
        const val OPTION_PHOTO_REMOVE = 5
        const val OPTION_ASSIGNED_CHANGE = 6
        const val OPTION_ASSIGNED_PROFILE = 7
        const val OPTION_ASSIGNED_REMOVE = 8
        const val OPTION_ANY_FILE = 9
        const val OPTION_COPY_LINK = 10
        const val OPTION_DOWNLOAD = 11
        const val OPTION_REPLY = 12

        /**
         * Each branch stores optionId itself as the data's id. Some icons are reused:
         * create(OPTION_COPY_LINK) gives id 10 with the copy icon and the CopyLink title, and
         * OPTION_ASSIGNED_CHANGE reuses the edit icon.
         */
        fun create(optionId: Int): OptionItem {
            val itemData: DialogItemData
            when (optionId) {
                OPTION_COPY ->
                    itemData = DialogItemData(
                        OPTION_COPY,
                        R.drawable.vic_copy_black_24dp,
                        R.string.Common_Copy
                    )
                OPTION_EDIT ->
                    itemData = DialogItemData(
                        OPTION_EDIT,
                        R.drawable.vic_edit_black_24dp,
                        R.string.Common_Edit
                    )
                // Only DELETE, PHOTO_REMOVE and ASSIGNED_REMOVE pass a fourth argument of 1; every
                // other branch leaves it out.
                OPTION_DELETE ->
                    itemData = DialogItemData(
                        OPTION_DELETE,
                        R.drawable.vic_delete_black_24dp,
                        R.string.Common_Delete,
                        1
                    )
                OPTION_PHOTO_FROM_CAMERA ->
                    itemData = DialogItemData(
                        OPTION_PHOTO_FROM_CAMERA,
                        R.drawable.vic_avatar_take_photo_24,
                        R.string.Personal_Avatar_TakeWithCamera
                    )
                OPTION_PHOTO_FROM_GALLERY ->
                    itemData = DialogItemData(
                        OPTION_PHOTO_FROM_GALLERY,
                        R.drawable.vic_photo_library_24,
                        R.string.Personal_Avatar_PickFromLibrary
                    )
                OPTION_PHOTO_REMOVE ->
                    itemData = DialogItemData(
                        OPTION_PHOTO_REMOVE,
                        R.drawable.vic_delete_black_24dp,
                        R.string.Personal_Avatar_Delete,
                        1
                    )
                OPTION_ASSIGNED_CHANGE ->
                    itemData = DialogItemData(
                        OPTION_ASSIGNED_CHANGE,
                        R.drawable.vic_edit_black_24dp,
                        R.string.Details_Client_PickAssignedAgent
                    )
                OPTION_ASSIGNED_PROFILE ->
                    itemData = DialogItemData(
                        OPTION_ASSIGNED_PROFILE,
                        R.drawable.vic_agent_profile,
                        R.string.Details_Client_OpenProfile
                    )
                OPTION_ASSIGNED_REMOVE ->
                    itemData = DialogItemData(
                        OPTION_ASSIGNED_REMOVE,
                        R.drawable.vic_assigned_agent_remove_24dp,
                        R.string.Details_Client_DiscardAssignedAgent,
                        1
                    )
                OPTION_ANY_FILE ->
                    itemData = DialogItemData(
                        OPTION_ANY_FILE,
                        R.drawable.vic_attach_any_file,
                        R.string.Chat_Attach_File
                    )
                OPTION_COPY_LINK ->
                    itemData = DialogItemData(
                        OPTION_COPY_LINK,
                        R.drawable.vic_copy_black_24dp,
                        R.string.Common_CopyLink
                    )
                OPTION_DOWNLOAD ->
                    itemData = DialogItemData(
                        OPTION_DOWNLOAD,
                        R.drawable.vic_download_24,
                        R.string.Common_Download
                    )
                OPTION_REPLY ->
                    itemData = DialogItemData(
                        OPTION_REPLY,
                        R.drawable.jv_vic_reply_24,
                        R.string.Common_Reply
                    )
                else ->
                    throw IllegalArgumentException("Unknown option id to create item $optionId")
            }
            // Reached only after a branch has assigned itemData, because the else branch throws
            // for any id outside 0..12, such as create(13) or create(-1).
            return OptionItem(itemData)
        }
    }
}
