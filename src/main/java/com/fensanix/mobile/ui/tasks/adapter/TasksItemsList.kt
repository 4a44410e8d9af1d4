/*
 * Builds a read-only row list from task ids: one TaskItem per id in order, then a loading row when
 * another page exists. For example, create(listOf(5, 7), true) has size 3, and create(null, false)
 * is empty.
 */
package com.fensanix.mobile.ui.tasks.adapter

import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.ui.tasks.items.TaskItem

import java.util.AbstractList
import java.util.ArrayList

class TasksItemsList private constructor(val items: List<Long>?, val hasNextPage: Boolean) : AbstractList<AdapterDelegateItem<Long>>() {
    private val list: MutableList<AdapterDelegateItem<Long>>

    /**
     * AbstractList.remove throws UnsupportedOperationException, so rows cannot be removed.
     */
    override fun removeAt(index: Int): AdapterDelegateItem<Long> {
        return super.removeAt(index)
    }

    override val size: Int
        get() = list.size

    override fun get(index: Int): AdapterDelegateItem<Long> {
        return list[index]
    }

    companion object {
        @JvmStatic
        fun create(items: List<Long>?, hasNextPage: Boolean): TasksItemsList {
            return TasksItemsList(items, hasNextPage)
        }
    }

    init {
        // one extra slot for the loading item
        val itemsList = ArrayList<AdapterDelegateItem<Long>>((items?.size ?: 0) + 1)
        items?.let {
            it.forEach {
                itemsList.add(TaskItem(it))
            }
        }
        // The loading row always goes last, after every task row.
        if (hasNextPage) {
            itemsList.add(AdapterDelegateItem.loading())
        }
        list = itemsList
    }
}
