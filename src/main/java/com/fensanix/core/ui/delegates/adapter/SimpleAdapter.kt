/*
 * Keeps rows in a plain list; setItems swaps the list and calls notifyDataSetChanged, so every
 * visible row rebinds without diffing.
 */
package com.fensanix.core.ui.delegates.adapter

import com.fensanix.core.ui.delegates.AdapterDelegateItem

class SimpleAdapter<T> : AdapterDelegateAdapter<T>() {

    private var items: List<AdapterDelegateItem<T>> = emptyList()

    override fun getItems(): List<AdapterDelegateItem<T>> {
        return items
    }

    override fun setItems(value: List<AdapterDelegateItem<T>>) {
        items = value
        notifyDataSetChanged()
    }
}
