/*
 * Supplies the debug row's labels; osVersion rereads Build on each access, giving text like
 * "Android: 14 (level 34)".
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.test

import android.os.Build
import javax.inject.Inject

class DebugTestItemViewModel @Inject constructor() {

    val version: String
        get() = "Version: 4.25.1 (build 492502061)"

    val osVersion: String
        get() = "Android: ${Build.VERSION.RELEASE} (level ${Build.VERSION.SDK_INT})"
}
