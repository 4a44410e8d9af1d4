/*
 * Handles time picker rows for the delegates adapter: view type 4, which must equal the type
 * TimeItem passes, inflates the time picker layout that TimeItemViewHolder binds.
 */
package com.fensanix.mobile.ui.scheduler.picker.item

import android.view.View

import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class TimeItemDelegate : AdapterDelegate<String>() {

    override fun getViewType(): Int = 4

    override fun getLayoutResId(): Int = R.layout.dg_item_time_picker

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<String> {
        return TimeItemViewHolder(itemView)
    }
}
