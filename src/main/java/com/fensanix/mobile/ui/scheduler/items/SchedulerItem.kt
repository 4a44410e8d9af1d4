/*
 * Row base class whose companion holds the view type ids passed to AdapterDelegateItem for the
 * four scheduler row kinds.
 */
package com.fensanix.mobile.ui.scheduler.items

import com.fensanix.mobile.support.delegates.AdapterDelegateItem

open class SchedulerItem<T>(itemViewType: Int, item: T) :
    AdapterDelegateItem<T>(itemViewType, item) {
    companion object {
        const val VT_TOGGLE: Int = 5
        const val VT_TIMEZONE: Int = 6
        const val VT_UNIFORM: Int = 7
        const val VT_DAY: Int = 8
    }
}
