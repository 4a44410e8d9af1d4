/*
 * Plugs the feedback row into the delegate adapter under VT_FEEDBACK. Each new holder gets the
 * shared click listener and lifecycle owner plus its own FeedbackItemViewModel from the provider.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuItemClickListener
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem
import javax.inject.Provider

class FeedbackItemDelegate(
    private val itemClickListener: MenuItemClickListener,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<FeedbackItemViewModel>
) : AdapterDelegate<MenuItemData>() {

    override fun getViewType(): Int = MenuItem.VT_FEEDBACK

    /**
     * Same layout as the simple row, so only the view type tells the two rows apart.
     */
    override fun getLayoutResId(): Int = R.layout.dg_item_menu_simple

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> =
        FeedbackItemViewHolder(itemView, itemClickListener, lifecycleOwner, viewModelProvider.get())
}
