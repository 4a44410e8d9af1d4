/*
 * Backs the nested account list: setAccounts wraps each DbAccount in an AccountItem, and the
 * adapter hands those items out by position to the delegates added to it.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history

import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.DelegatesAdapter
import com.fensanix.mobile.ui.auth.signin.debug.history.item.AccountItem

class HistoryAdapter : DelegatesAdapter<DbAccount>() {

    private var items = listOf<AdapterDelegateItem<DbAccount>>()

    fun setAccounts(list: List<DbAccount>) {
        this.items = list.map { AccountItem(it) }
        // The whole list is replaced on each call, so the adapter signals a full refresh rather
        // than changes to single items.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): AdapterDelegateItem<DbAccount> =
        items[position]

    override fun getItemCount(): Int = items.size
}
