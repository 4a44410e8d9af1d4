package com.fensanix.mobile.ui.chat.info.items.menu

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.ChatInfoViewModel
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import com.fensanix.mobile.ui.chat.info.items.menu.option.MenuOptionItemViewModel
import javax.inject.Provider

/**
 * Menu row of item type VT_MENU; every MenuViewHolder it creates shares the same lifecycle owner,
 * chat view model and option view model provider.
 */
class MenuDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ChatInfoViewModel,
    private val itemViewModelProvider: Provider<MenuOptionItemViewModel>,
) : AdapterDelegate<Long>(
    viewType = ChatInfoItem.VT_MENU,
    layoutRes = R.layout.dg_item_ci_menu
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> =
        MenuViewHolder(itemView, lifecycleOwner, viewModel, itemViewModelProvider)

}
