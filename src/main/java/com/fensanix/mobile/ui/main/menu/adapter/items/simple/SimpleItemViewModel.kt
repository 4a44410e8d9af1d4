package com.fensanix.mobile.ui.main.menu.adapter.items.simple

import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import javax.inject.Inject

/**
 * Holds the row a simple-item holder currently shows; each holder has its own instance.
 */
class SimpleItemViewModel @Inject constructor() {
    val data = MutableLiveData<MenuItemData>()
}
