/*
 * Holds the chat ids shown on a page, plus an optional loading row, and updates them through a
 * diff so only changed rows are notified.
 */
package com.fensanix.mobile.ui.page.general.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fensanix.mobile.support.delegates.DelegatesAdapter

class PageAdapter : DelegatesAdapter<Long>() {

    private var items = PageItemsList.create(null, false)

    fun setItems(
        list: List<Long>,
        hasNextPage: Boolean
    ) {
        val newList = PageItemsList.create(list, hasNextPage)
        val callback = PageDiffUtilCallback(newList, items)
        val diffResult = DiffUtil.calculateDiff(callback, false)

        // Assigned before dispatch so that any row the notifications trigger reads from the new
        // list.
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItem(position: Int) = items[position]
    override fun getItemCount() = items.size

    fun clear() {
        items = PageItemsList.create(null, false)
        notifyDataSetChanged()
    }
}
