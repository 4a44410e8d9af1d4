package com.fensanix.mobile.ui.dialogs.items.reactions

import com.fensanix.mobile.ui.dialogs.items.DialogItem

/**
 * View type 6 pairs with ReactionsItemDelegate. The default count of 6 fills one grid row.
 */
class ReactionsItem(val reactionsCount: Int = 6) : DialogItem(6, null)
