/*
 * Holds the scheduler rows in a fixed order: the toggle, the timezone, the uniform row, then one
 * day row per weekday from Monday to Sunday, keyed by Calendar day constants. Only size depends on
 * workingTimeEnabled, giving 10 rows when it is true and 1 when it is false.
 */
package com.fensanix.mobile.ui.scheduler.adapter

import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.ui.scheduler.items.day.DayItem
import com.fensanix.mobile.ui.scheduler.items.timezone.TimezoneItem
import com.fensanix.mobile.ui.scheduler.items.toggle.ToggleItem
import com.fensanix.mobile.ui.scheduler.items.uniform.UniformItem
import java.util.AbstractList
import java.util.Calendar

class SchedulerList(
    var workingTimeEnabled: Boolean = false
) : AbstractList<AdapterDelegateItem<Int>>() {
    private val items: ArrayList<AdapterDelegateItem<Int>> = ArrayList()

    init {
        items.add(ToggleItem())
        items.add(TimezoneItem())
        items.add(UniformItem())
        items.add(DayItem(Calendar.MONDAY))
        items.add(DayItem(Calendar.TUESDAY))
        items.add(DayItem(Calendar.WEDNESDAY))
        items.add(DayItem(Calendar.THURSDAY))
        items.add(DayItem(Calendar.FRIDAY))
        items.add(DayItem(Calendar.SATURDAY))
        items.add(DayItem(Calendar.SUNDAY))
    }

    /**
     * Reads the backing list directly, so index bounds come from items rather than from size.
     */
    override fun get(index: Int): AdapterDelegateItem<Int> {
        return items[index]
    }

    // Only the toggle item is shown while working time is disabled
    override val size: Int
        get() = if (workingTimeEnabled) items.size else 1
}
