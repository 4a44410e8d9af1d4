/*
 * Lets code read and replace the list of rows an adapter displays.
 */
package com.fensanix.core.ui.delegates.adapter

import com.fensanix.core.ui.delegates.AdapterDelegateItem

interface BaseAdapter<T> {
    fun getItems(): List<AdapterDelegateItem<T>>
    fun setItems(items: List<AdapterDelegateItem<T>>)
}
