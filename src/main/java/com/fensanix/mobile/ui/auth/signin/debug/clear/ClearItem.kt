/*
 * List item for the clear-data row, with view type VT_CLEAR and payload 0.
 */
package com.fensanix.mobile.ui.auth.signin.debug.clear

import com.fensanix.mobile.ui.auth.signin.debug.DebugItem

class ClearItem : DebugItem(DebugItem.VT_CLEAR, 0)
