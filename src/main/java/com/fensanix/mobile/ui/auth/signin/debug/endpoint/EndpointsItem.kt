package com.fensanix.mobile.ui.auth.signin.debug.endpoint

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

/**
 * The VT_ENDPOINTS here matches EndpointsDelegate.getViewType().
 */
class EndpointsItem : DebugItem(DebugItem.VT_ENDPOINTS, 0)
