/*
 * Registers the chat-info header row type with its layout and builds a HeaderViewHolder for each
 * row, handing it the shared lifecycle owner and a view model from the provider.
 */
package com.fensanix.mobile.ui.chat.info.items.header

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import javax.inject.Provider

class HeaderDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<HeaderViewModel>,
) : AdapterDelegate<Long>(ChatInfoItem.VT_HEADER, R.layout.dg_item_ci_header) {
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        // Provider.get() is called once per created holder, not once per delegate.
        return HeaderViewHolder(itemView, lifecycleOwner, viewModelProvider.get())
    }
}
