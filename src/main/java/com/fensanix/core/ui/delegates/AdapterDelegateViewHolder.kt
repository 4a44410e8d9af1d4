package com.fensanix.core.ui.delegates

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder for delegates. bind does nothing unless overridden. context and resource are read
 * from itemView on each access.
 */
abstract class AdapterDelegateViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    val resource: Resources
        get() = itemView.resources

    /**
     * Called to bind adapter data model to view
     * @param item - adapter data model to bind item with
     */
    open fun bind(item: AdapterDelegateItem<T>) {}
}
