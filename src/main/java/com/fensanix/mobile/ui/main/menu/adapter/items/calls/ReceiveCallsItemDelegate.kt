/*
 * Builds view holders for receive-calls rows by inflating their own layout. The lifecycle owner
 * and menu view model given here go to each holder, so the holder can both observe and change the
 * receive-calls setting.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.calls

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem

class ReceiveCallsItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MenuViewModel,
) : AdapterDelegate<MenuItemData>() {

    override fun getViewType(): Int = MenuItem.VT_RECEIVE_CALLS_ITEM

    override fun getLayoutResId(): Int = R.layout.dg_item_menu_receive_calls

    /**
     * Every holder made here shares this one view model instance.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> =
        ReceiveCallsItemViewHolder(itemView, lifecycleOwner, viewModel)
}
