package com.fensanix.mobile.ui.scheduler.items.day

import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

/**
 * The 8 matches the view type DayItemDelegate.getViewType returns.
 */
class DayItem(
        day: Int
) : SchedulerItem<Int>(8, day) {

}
