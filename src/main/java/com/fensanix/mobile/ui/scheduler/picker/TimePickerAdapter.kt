/*
 * Wraps each time string from a new list in a TimeItem for a delegate-based adapter, then redraws
 * the whole list each time the list is replaced.
 */
package com.fensanix.mobile.ui.scheduler.picker

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter
import com.fensanix.mobile.ui.scheduler.picker.item.TimeItem

class TimePickerAdapter : DelegatesAdapter<String>() {

    private var items = listOf<AdapterDelegateItem<String>>()

    fun setItems(list: List<String>) {
        items = list.map { string -> TimeItem(string) }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

}
