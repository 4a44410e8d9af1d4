/*
 * Tells DiffUtil how old and new task rows match.
 */
package com.fensanix.mobile.ui.tasks.adapter

import androidx.recyclerview.widget.DiffUtil

import com.fensanix.mobile.support.dg.AdapterDelegateItem

class TasksDiffUtilCallback(
        private val newList: TasksItemsList,
        private val oldList: List<AdapterDelegateItem<Long>>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows match when their data ids are equal, or when both have null data; a null new id
        // never matches a non-null old id.
        return newList[newItemPosition].data?.let{it == oldList[oldItemPosition].data}?:oldList[oldItemPosition].data==null
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matched rows are never reported as changed, so they are not rebound.
        return true
    }
}
