/*
 * Backs the nested endpoint list: setEndpoints wraps each Endpoint in an EndpointItem and replaces
 * the whole list, and the adapter serves positions and counts from it.
 */
package com.fensanix.mobile.ui.auth.signin.debug.endpoint

import com.fensanix.mobile.network.retrofit.Endpoint
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter
import com.fensanix.mobile.ui.auth.signin.debug.endpoint.item.EndpointItem

class EndpointsAdapter : DelegatesAdapter<Endpoint>() {

    private var items: List<AdapterDelegateItem<Endpoint>> = emptyList()

    fun setEndpoints(list: List<Endpoint>) {
        this.items = list.map {
            EndpointItem(it)
        }
        // A full redraw, because the list is swapped as a whole.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): AdapterDelegateItem<Endpoint> {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
