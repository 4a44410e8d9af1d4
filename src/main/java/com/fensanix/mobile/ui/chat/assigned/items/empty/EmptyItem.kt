/*
 * Placeholder item carrying a fixed 0L payload, built with the same 1 that EmptyDelegate passes.
 */
package com.fensanix.mobile.ui.chat.assigned.items.empty

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class EmptyItem() : AdapterDelegateItem<Long>(1, data = 0L)
