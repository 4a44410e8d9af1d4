package com.fensanix.mobile.ui.main.menu.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.view.LineItemDecoration

/**
 * The shared line above each menu row whose holder asks for a divider.
 */
class MenuItemDecoration(context: Context) : LineItemDecoration(hasDivider = { view, parent ->
    parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION &&
        (parent.getChildViewHolder(view) as? AdapterDelegateViewHolder<*>)?.hasDivider() == true
})
