package com.fensanix.mobile.support.dg

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base holder of the delegates. bind does nothing unless overridden. The divider flags tell item
 * decorations whether to draw a band above and below the row; both are off by default.
 */
abstract class AdapterDelegateViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context

    open val hasDivider: Boolean = false

    open val hasBottomDivider: Boolean = false

    /**
     * Called by the delegate that created this holder, each time it shows another item.
     */
    open fun bind(item: AdapterDelegateItem<T>) {}
}
