/*
 * Displays one menu option row. bind stores the option in the holder's view model, and the view
 * model's icon and title LiveData then update the bound views. A click reports the view model's
 * current id to the listener. Only the icon and title are observed here; the color streams are
 * not.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

import android.view.View
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.DgItemCiMenuOptionBinding
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.observe

class MenuOptionItemViewHolder(
        itemView: View,
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: MenuOptionItemViewModel,
        private val clickListener: MenuOptionClickListener
) : AdapterDelegateViewHolder<MenuOption>(itemView) {
    private val binding by viewBinding(DgItemCiMenuOptionBinding::class.java)

    init {
        // Observers and the click handler are registered once in init against the outer lifecycle
        // owner, not on each bind. Rebinding the holder to a new option therefore only replaces
        // the view model's item.
        itemView.setOnClickListener {
            clickListener.onMenuOptionClick(viewModel.getId())
        }
        lifecycleOwner.observe(viewModel.icon) { binding.icon.setImageResource(it) }
        lifecycleOwner.observe(viewModel.title) { binding.title.setText(it) }
    }

    override fun bind(
            item: AdapterDelegateItem<MenuOption>
    ) {
        viewModel.item = item.requireData()
    }
}
