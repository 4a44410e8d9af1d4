package com.fensanix.mobile.ui.auth.signin.debug

import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter
import com.fensanix.mobile.ui.auth.signin.debug.clear.ClearItem
import com.fensanix.mobile.ui.auth.signin.debug.devserver.DevServerItem
import com.fensanix.mobile.ui.auth.signin.debug.endpoint.EndpointsItem
import com.fensanix.mobile.ui.auth.signin.debug.header.HeaderItem
import com.fensanix.mobile.ui.auth.signin.debug.history.HistoryItem
import com.fensanix.mobile.ui.auth.signin.debug.logs.LogsItem

class DebugAdapter :
    DelegatesAdapter<Int>() {

    /**
     * Positions index this fixed list directly, so its order is the on-screen order: general
     * header, dev server, logs, clear, login history, endpoints header, endpoints.
     */
    private val items: List<AdapterDelegateItem<Int>> = mutableListOf(
        HeaderItem(R.string.dev_general),
        DevServerItem(),
        LogsItem(),
        ClearItem(),
        HistoryItem(),
        HeaderItem(R.string.Endpoint_Preferences_Title),
        EndpointsItem(),
    )

    override fun getItem(position: Int): AdapterDelegateItem<Int> =
        items[position]

    override fun getItemCount(): Int =
        items.size

}
