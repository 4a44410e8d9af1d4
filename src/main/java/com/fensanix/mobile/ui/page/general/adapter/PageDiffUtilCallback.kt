/*
 * Lines up two page lists for DiffUtil by row data; the constructor takes the new list before the
 * old one.
 */
package com.fensanix.mobile.ui.page.general.adapter

import androidx.recyclerview.widget.DiffUtil

class PageDiffUtilCallback(
    private val newList: PageItemsList,
    private val oldList: PageItemsList
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val old = oldList[oldPosition].data
        val new = newList[newPosition].data
        return new?.let { old == new } ?: (old == null)
    }

    /**
     * Matched rows are never reported as changed, so this diff yields only insertions and
     * removals.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = true
}
