/*
 * Hands the fixed scheduler rows from a SchedulerList to the delegate adapter and lets callers
 * switch that list between its collapsed and full forms.
 */
package com.fensanix.mobile.ui.scheduler.adapter

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter

class SchedulerAdapter : DelegatesAdapter<Int>() {
    private val schedulerList = SchedulerList()

    fun getWorkingTimeEnabled(): Boolean {
        return schedulerList.workingTimeEnabled
    }

    fun setWorkingTimeEnabled(state: Boolean) {
        schedulerList.workingTimeEnabled = state
        // The switch changes the item count between 1 and the full row count, so the whole list is
        // refreshed.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): AdapterDelegateItem<Int> {
        return schedulerList[position]
    }

    override fun getItemCount(): Int {
        return schedulerList.size
    }
}
