package com.fensanix.mobile.ui.scheduler.items.day

import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

/**
 * VT_DAY matches the view type DayItemDelegate.getViewType returns.
 */
class DayItem(
        day: Int
) : SchedulerItem<Int>(VT_DAY, day) {

}
