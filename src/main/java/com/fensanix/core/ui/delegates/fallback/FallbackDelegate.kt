/*
 * Supplies the placeholder row for items that no other delegate handles, registering under view
 * type 0 with the fallback layout and holder.
 */
package com.fensanix.core.ui.delegates.fallback

import android.view.View
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.core.ui.delegates.R

internal class FallbackDelegate<T> : AdapterDelegate<T>(0, R.layout.dg_item_fallback) {
    override
    fun createViewHolder(
        view: View
    ): AdapterDelegateViewHolder<T> = FallbackViewHolder(view)
}
