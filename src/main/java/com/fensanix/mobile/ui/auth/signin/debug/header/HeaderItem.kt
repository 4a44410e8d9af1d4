/*
 * Builds a header item whose data is the title's string resource id, tagged VT_HEADER so that
 * HeaderDelegate renders it.
 */
package com.fensanix.mobile.ui.auth.signin.debug.header

import androidx.annotation.StringRes
import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class HeaderItem(
    @StringRes titleResId: Int
) : DebugItem(
    viewType = VT_HEADER,
    data = titleResId
) {
}
