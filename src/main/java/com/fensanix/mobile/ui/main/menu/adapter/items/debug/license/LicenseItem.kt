/*
 * Debug menu row for license details, carrying no row data.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.license

import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

class LicenseItem : MenuItem(VT_DEBUG_LICENSE, null)
