/*
 * Builds an invite-list item from the fixed values 1 and 0L and takes no arguments.
 */
package com.fensanix.mobile.ui.chat.invite.items.empty

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class EmptyItem() : AdapterDelegateItem<Long>(1, 0L)
