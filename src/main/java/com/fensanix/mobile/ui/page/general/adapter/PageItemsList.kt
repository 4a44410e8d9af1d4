/*
 * Builds the fixed row list that an adapter page shows: one ChatItem per id, kept in order, then a
 * loading item when another page exists.
 */
package com.fensanix.mobile.ui.page.general.adapter

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.general.LoadingItem
import com.fensanix.mobile.ui.page.general.item.ChatItem
import java.util.AbstractList
import java.util.ArrayList

class PageItemsList private constructor(
    items: List<Long>?,
    hasNextPage: Boolean
) : AbstractList<AdapterDelegateItem<Long>>() {

    // One extra slot for the trailing loading item
    private val list: MutableList<AdapterDelegateItem<Long>> = ArrayList(1 + (items?.size ?: 0))

    override val size: Int get() = list.size

    init {
        // A null id list yields no chat rows; for example, ids [3, 8] with hasNextPage give a size
        // of 3.
        items?.forEach { list.add(ChatItem(it)) }
        if (hasNextPage) {
            list.add(LoadingItem.create(-1L))
        }
    }

    override fun get(index: Int): AdapterDelegateItem<Long> = list[index]

    /**
     * Falls through to AbstractList, which throws UnsupportedOperationException, so the list stays
     * as built.
     */
    override fun removeAt(index: Int) = super.removeAt(index)

    companion object {
        @JvmStatic
        fun create(items: List<Long>?, hasNextPage: Boolean) = PageItemsList(items, hasNextPage)
    }
}
