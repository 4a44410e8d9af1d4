/*
 * Wraps a Timezone as an adapter item under view type 4, the value TimezoneItemDelegate returns.
 */
package com.fensanix.mobile.ui.scheduler.timezones.item

import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.support.delegates.AdapterDelegateItem

class TimezoneItem(timezone: Timezone) : AdapterDelegateItem<Timezone>(
        4,
        timezone
)
