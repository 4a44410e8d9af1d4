package com.fensanix.mobile.ui.auth.signin.debug.logs

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * 6 pairs this item with LogsDelegate; the 0 is never read because the holder's bind is empty.
 */
class LogsItem : DebugItem(6, 0)
