/*
 * Timezone list entry; its TYPE is the timezone delegate's view type.
 */
package com.fensanix.mobile.ui.scheduler.items.timezone

import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

class TimezoneItem : SchedulerItem<Int>(TYPE, 0) {

    companion object {
        const val TYPE = 0x06
    }
}
