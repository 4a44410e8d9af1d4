/*
 * Supplies the adapter with the menu header row: items whose view type equals VT_HEADER get the
 * header layout and a HeaderItemViewHolder. The delegate keeps one MenuViewModel, lifecycle owner
 * and emoji provider and hands the same instances to every holder it creates, so all header
 * holders observe the same state.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.main.menu.MenuViewModel
import com.fensanix.mobile.ui.main.menu.adapter.MenuItemData
import com.fensanix.mobile.ui.main.menu.adapter.items.MenuItem
import com.fensanix.status.ui.EmojiProvider

class HeaderItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MenuViewModel,
    private val emojiProvider: EmojiProvider
) : AdapterDelegate<MenuItemData>() {

    override fun getViewType(): Int {
        // Must stay equal to the value passed to MenuItem in HeaderItem.
        return MenuItem.VT_HEADER
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_menu_header
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<MenuItemData> {
        return HeaderItemViewHolder(itemView, lifecycleOwner, viewModel, emojiProvider)
    }
}
