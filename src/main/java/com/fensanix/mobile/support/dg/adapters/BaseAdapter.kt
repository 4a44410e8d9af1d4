package com.fensanix.mobile.support.dg.adapters

import com.fensanix.mobile.support.dg.AdapterDelegateItem

/**
 * An adapter whose whole item list can be replaced, e.g. by the "items" binding adapter.
 */
interface BaseAdapter<T> {
    var items: List<AdapterDelegateItem<T>>
}
