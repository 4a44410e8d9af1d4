/*
 * Creates view holders for group rows. Each holder gets its own GroupItemViewModel from the
 * provider. It also receives the navigation controller, lifecycle owner and transfer view model,
 * which all holders share.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.groups.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel
import javax.inject.Provider

class GroupItemDelegate (
    private val navController: NavController,
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: TransferViewModel,
    private val itemViewModelProvider: Provider<GroupItemViewModel>
) : AdapterDelegate<GroupItemData>(4, R.layout.dg_item_transfer_group) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<GroupItemData> {
        // The provider is asked for a model once per created holder. The holder keeps that model
        // and feeds it new data on every bind.
        val model = itemViewModelProvider.get()
        return GroupItemViewHolder(itemView, navController, lifecycleOwner, mainViewModel, model)
    }
}
