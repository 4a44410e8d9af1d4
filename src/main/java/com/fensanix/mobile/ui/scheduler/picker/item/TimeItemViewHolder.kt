/*
 * Shows one time picker row by copying the item's string data, as given, into the row's value text
 * view, which it finds by its id.
 */
package com.fensanix.mobile.ui.scheduler.picker.item

import android.view.View
import android.widget.TextView

import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class TimeItemViewHolder(itemView: View) : AdapterDelegateViewHolder<String>(itemView) {

    private val valueView: TextView by bindView(R.id.value)

    override fun bind(item: AdapterDelegateItem<String>) {
        // A null data value leaves the text view empty.
        valueView.text = item.data
    }
}
