package com.fensanix.mobile.ui.auth.signin.debug.devserver

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * The 5 here matches DevServerDelegate.getViewType().
 */
class DevServerItem : DebugItem(5, 0)
