package com.fensanix.mobile.ui.auth.signin.debug.devserver

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * The VT_DEV_SERVER here matches DevServerDelegate.getViewType().
 */
class DevServerItem : DebugItem(DebugItem.VT_DEV_SERVER, 0)
