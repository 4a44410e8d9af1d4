package com.fensanix.mobile.ui.dialogs.items.reactions

import com.fensanix.mobile.ui.dialogs.items.DialogItem

/**
 * View type VT_REACTIONS pairs with ReactionsItemDelegate. The default count of 6 fills one grid row.
 */
class ReactionsItem(val reactionsCount: Int = 6) : DialogItem(VT_REACTIONS, null)
