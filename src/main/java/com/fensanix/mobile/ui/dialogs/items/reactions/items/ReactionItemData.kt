/*
 * Payload of an entry item: the emoji code shown as its icon.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items

data class ReactionItemData(
    val icon: String
)
