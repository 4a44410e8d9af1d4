/*
 * Displays one menu option row and forwards taps to its listener. Calling bind only assigns the
 * view model's item. The four observers set up in init then push the icon, title and both colours
 * into the views.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import com.fensanix.agentapp.app.databinding.DgItemCiMenuOptionBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe

class MenuOptionItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MenuOptionItemViewModel,
    private val clickListener: MenuOptionClickListener
) : AdapterDelegateViewHolder<MenuOption>(
    itemView = itemView
) {
    private val binding: DgItemCiMenuOptionBinding by viewBindingFragment(DgItemCiMenuOptionBinding::class.java)
    override fun bind(item: AdapterDelegateItem<MenuOption>) {
        viewModel.item = item.requireData()
    }

    init {
        // The click reports the view model's current item id, so a recycled holder reports
        // whichever option it was last bound to.
        itemView.setOnClickListener { clickListener.onMenuOptionClick(viewModel.getId()) }
        with(lifecycleOwner) {
            observe(viewModel.icon) { binding.icon.setImageResource(it) }
            observe(viewModel.title) { binding.title.setText(it) }
            // The colour values are resource ids, which are resolved to colours with the row's
            // context before they are applied.
            observe(viewModel.titleColor) { binding.title.setTextColor(ContextCompat.getColor(context, it)) }
            observe(viewModel.iconColor) { binding.icon.setColorFilter(ContextCompat.getColor(context, it)) }
        }
    }
}
