/*
 * Uniform-day list entry; its TYPE is the uniform delegate's view type.
 */
package com.fensanix.mobile.ui.scheduler.items.uniform

import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

class UniformItem : SchedulerItem<Int>(TYPE, 0) {

    companion object {
        const val TYPE = 0x007
    }
}
