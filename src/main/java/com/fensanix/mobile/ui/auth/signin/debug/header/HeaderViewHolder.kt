/*
 * Renders a header row by setting its title from the item's string resource id.
 */
package com.fensanix.mobile.ui.auth.signin.debug.header

import android.view.View
import android.widget.TextView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder

class HeaderViewHolder(
    itemView: View
) : AdapterDelegateViewHolder<Int>(itemView) {

    private val titleView: TextView by bindView(R.id.title)

    override fun bind(item: AdapterDelegateItem<Int>) {
        // A null id falls back to R.string.no_title instead of clearing the text.
        titleView.setText(item.data ?: R.string.no_title)
    }
}
