/*
 * Defines the single history item; its data of 0 is never read, because HistoryViewHolder.bind
 * ignores it.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class HistoryItem: DebugItem(
    viewType = VT_HISTORY,
    data = 0
)
