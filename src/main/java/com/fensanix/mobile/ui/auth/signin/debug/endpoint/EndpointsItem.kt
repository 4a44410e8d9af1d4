package com.fensanix.mobile.ui.auth.signin.debug.endpoint

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * The 9 here matches EndpointsDelegate.getViewType().
 */
class EndpointsItem : DebugItem(9, 0)
