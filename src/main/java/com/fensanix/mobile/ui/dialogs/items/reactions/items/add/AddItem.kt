/*
 * Reaction list item with the add view type and no data attached.
 */
package com.fensanix.mobile.ui.dialogs.items.reactions.items.add

import com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem

class AddItem : ReactionItem(VT_ADD, null)
