/*
 * Category header row that keeps its category in its own field, leaving the item data null.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.header

import com.fensanix.mobile.model.pojo.emoji.EmojisCategory
import com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem

class HeaderItem(val category: EmojisCategory) : EmojiItem(VT_HEADER, null)
