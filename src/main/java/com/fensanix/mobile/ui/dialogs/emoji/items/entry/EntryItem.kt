/*
 * Wraps one non-null Emoji as a row under the emoji view type.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.entry

import com.fensanix.mobile.model.pojo.emoji.Emoji
import com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem

class EntryItem(emoji: Emoji) : EmojiItem(VT_EMOJI, emoji)
