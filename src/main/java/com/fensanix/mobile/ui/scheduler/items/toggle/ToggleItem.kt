/*
 * Working-time toggle list entry; its TYPE is the toggle delegate's view type.
 */
package com.fensanix.mobile.ui.scheduler.items.toggle

import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

class ToggleItem : SchedulerItem<Int>(TYPE, 0) {

    companion object {
        const val TYPE = 0x05
    }
}
