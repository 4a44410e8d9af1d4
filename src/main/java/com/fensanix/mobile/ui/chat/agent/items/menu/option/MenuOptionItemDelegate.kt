/*
 * Connects menu option rows to the delegate-based adapter by giving the base delegate 4 and the
 * option row layout. It builds each view holder with the shared lifecycle owner and click
 * listener, and with a view model taken from the provider.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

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
        4,
        R.layout.dg_item_ci_menu_option
) {
    /**
     * Asks the provider for a view model once per created holder. The holder keeps that view model
     * for its whole life, so later rebinds reuse it.
     */
    override fun createViewHolder(
            itemView: View
    ): AdapterDelegateViewHolder<MenuOption> = MenuOptionItemViewHolder(
            itemView,
            lifecycleOwner,
            viewModelProvider.get(),
            clickListener
    )
}
