/*
 * Builds option-row view holders for view type 4 from the dg_item_ci_menu_option layout. A view
 * model is requested from the provider for each holder created. The lifecycle owner and click
 * listener are shared by every holder this delegate creates.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import javax.inject.Provider

class MenuOptionItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<MenuOptionItemViewModel>,
    private val clickListener: MenuOptionClickListener
) : AdapterDelegate<MenuOption>(
    viewType = 4,
    layoutRes = R.layout.dg_item_ci_menu_option
) {
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuOption> {
        return MenuOptionItemViewHolder(
            itemView = itemView,
            lifecycleOwner = lifecycleOwner,
            viewModel = viewModelProvider.get(),
            clickListener = clickListener
        )
    }
}
