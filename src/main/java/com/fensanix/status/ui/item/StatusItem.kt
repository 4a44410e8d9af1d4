/*
 * Wraps a Status as an adapter item whose view type matches StatusItemDelegate's constant.
 */
package com.fensanix.status.ui.item

import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.status.model.Status

class StatusItem(override val data: Status) : AdapterDelegateItem<Status> {

    override val viewType: Int
        get() = StatusItemDelegate.VIEW_TYPE
}
