/*
 * Registers the action-menu row under VT_MENU with its layout and creates a MenuViewHolder for
 * each inflated view. The provider is passed through so option rows can obtain
 * MenuOptionItemViewModel instances on demand.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.agent.AgentInfoViewModel
import com.fensanix.mobile.ui.chat.agent.items.AgentInfoItem
import com.fensanix.mobile.ui.chat.agent.items.menu.option.MenuOptionItemViewModel
import javax.inject.Provider

class MenuDelegate(private val lifecycleOwner: LifecycleOwner,
                   private val viewModel: AgentInfoViewModel,
                   private val itemViewModelProvider: Provider<MenuOptionItemViewModel>) : AdapterDelegate<Long>(AgentInfoItem.VT_MENU, R.layout.dg_item_ci_menu) {
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return MenuViewHolder(itemView, lifecycleOwner, viewModel, itemViewModelProvider)
    }

}
