/*
 * Shows the saved-account history as a list nested inside a debug row. The holder builds its own
 * HistoryAdapter with an AccountDelegate and attaches it to the inner RecyclerView once, in init.
 * From then on the view model's accounts LiveData drives the content and switches between the list
 * and an empty placeholder. bind does nothing, so the content depends only on that observer and
 * never on the bound item.
 */
package com.fensanix.mobile.ui.auth.signin.debug.history

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.auth.signin.debug.history.item.AccountDelegate

class HistoryViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SignInViewModel
) : AdapterDelegateViewHolder<Int>(itemView) {

    private val emptyView: View by bindView(R.id.emptyView)
    private val historyView: RecyclerView by bindView(R.id.historyView)
    private val historyAdapter = HistoryAdapter().also {
        it.addDelegate(AccountDelegate(viewModel))
    }

    init {
        historyView.addItemDecoration(HistoryItemDecoration(historyView.context))
        historyView.layoutManager = LinearLayoutManager(historyView.context)
        historyView.adapter = historyAdapter
        viewModel.accounts.observe(lifecycleOwner) {
            // A null or empty list shows the placeholder and leaves the adapter's old items in
            // place, only hidden.
            if (it.isNullOrEmpty()) {
                emptyView.isVisible = true
                historyView.isVisible = false
            } else {
                historyAdapter.setAccounts(it)
                emptyView.isVisible = false
                historyView.isVisible = true
            }
        }
    }

    override fun bind(item: AdapterDelegateItem<Int>) {
        // do nothing
    }

}
