/*
 * Shows the feedback row the same way as the simple row: bind stores the data in the holder's view
 * model, the observer set up in init paints the icon and title, and a click reports the stored
 * title id.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuItemClickListener
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData

class FeedbackItemViewHolder(
    itemView: View,
    itemClickListener: MenuItemClickListener,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: FeedbackItemViewModel
) : AdapterDelegateViewHolder<MenuItemData>(itemView) {

    private val iconView: ImageView by bindView(R.id.icon)
    private val titleView: TextView by bindView(R.id.title)

    init {
        itemView.setOnClickListener {
            // Nothing is reported until bind has stored data.
            viewModel.data.value?.let { itemClickListener.onMenuItemClick(it.titleResId) }
        }
        viewModel.data.observe(lifecycleOwner) { data ->
            iconView.setImageResource(data.iconResId)
            titleView.setText(data.titleResId)
        }
    }

    /**
     * hasDivider is not overridden here, so the base holder's answer decides the line above this
     * row.
     */
    override fun bind(item: AdapterDelegateItem<MenuItemData>) {
        viewModel.data.value = item.data
    }
}
