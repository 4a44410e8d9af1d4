/*
 * Keeps the rows of a task list as delegate items built from task ids, optionally ending in a
 * loading row. setItems diffs the rebuilt list against the current one before swapping it in,
 * while clear resets everything without diffing.
 */
package com.fensanix.mobile.ui.tasks.adapter

import androidx.recyclerview.widget.DiffUtil

import com.fensanix.mobile.support.dg.AdapterDelegateAdapter
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.adapters.BaseAdapter

class TasksAdapter : AdapterDelegateAdapter<Long>(), BaseAdapter<Long> {

    override var items: List<AdapterDelegateItem<Long>> = TasksItemsList.create(null, false)

    fun setItems(list: List<Long>, hasNextPage: Boolean) {
        val newItems = TasksItemsList.create(list, hasNextPage)
        val calculate = DiffUtil.calculateDiff(TasksDiffUtilCallback(newItems, items), false)
        // Assigned before dispatching so the adapter already reports the new rows while the
        // updates are applied.
        items = newItems
        calculate.dispatchUpdatesTo(this)
    }

    override fun getItem(position: Int): AdapterDelegateItem<Long> {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clear() {
        items = TasksItemsList.create(null, false)
        notifyDataSetChanged()
    }
}
