/*
 * Wraps one emoji name as an adapter item, tagged 4 like EntryItemDelegate.
 */
package com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class EntryItem(
    emojiName: String,
) : AdapterDelegateItem<String>(4, emojiName)
