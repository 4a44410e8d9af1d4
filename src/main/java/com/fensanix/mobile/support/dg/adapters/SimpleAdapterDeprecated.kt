package com.fensanix.mobile.support.dg.adapters

import com.fensanix.mobile.support.dg.AdapterDelegateAdapter
import com.fensanix.mobile.support.dg.AdapterDelegateItem

/**
 * Redraws every row on each new list, since old and new lists are never compared.
 */
@Deprecated("Use SimpleDiffAdapter")
class SimpleAdapterDeprecated<T> : AdapterDelegateAdapter<T>(), BaseAdapter<T> {

    override var items: List<AdapterDelegateItem<T>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): AdapterDelegateItem<T> = items[position]

    override fun getItemCount(): Int = items.size
}
