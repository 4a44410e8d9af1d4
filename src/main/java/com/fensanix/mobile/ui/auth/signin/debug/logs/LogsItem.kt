package com.fensanix.mobile.ui.auth.signin.debug.logs

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * VT_LOGS pairs this item with LogsDelegate; the 0 is never read because the holder's bind is empty.
 */
class LogsItem : DebugItem(DebugItem.VT_LOGS, 0)
