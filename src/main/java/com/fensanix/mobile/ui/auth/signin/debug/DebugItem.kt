/*
 * Base item for the debug list: it pairs a view type with an Int payload and holds the view-type
 * constants shared by items and delegates.
 */
package com.fensanix.mobile.ui.auth.signin.debug

import com.fensanix.mobile.support.delegates.AdapterDelegateItem

open class DebugItem(
    viewType: Int,
    data: Int
) : AdapterDelegateItem<Int>(viewType, data) {

    companion object {

        const val VT_HEADER = 4

        const val VT_DEV_SERVER = VT_HEADER + 1

        const val VT_LOGS = VT_HEADER + 2

        const val VT_CLEAR = VT_HEADER + 3

        const val VT_HISTORY = VT_HEADER + 4

        /**
         * Equals 9, one past VT_HISTORY.
         */
        const val VT_ENDPOINTS = VT_HISTORY + 1

    }

}
