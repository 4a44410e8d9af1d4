/*
 * Wraps a ReactionsInfo as the item type the list's adapter delegates handle.
 */
package com.fensanix.mobile.ui.chat.reactions.items

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class ReactionsListItem(
    data: ReactionsInfo
) : AdapterDelegateItem<ReactionsInfo>(data = data)
