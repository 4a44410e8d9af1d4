/*
 * Registers the placeholder item of the chat info list under its own view type and layout. For
 * each holder it creates, it takes a new FakeViewModel from the provider and passes it, with the
 * shared lifecycle owner, to a FakeViewHolder.
 */
package com.fensanix.mobile.ui.chat.info.items.fake

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import javax.inject.Provider

class FakeDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<FakeViewModel>
) : AdapterDelegate<Long>(
    ChatInfoItem.VT_FAKE,
    R.layout.dg_item_ci_fake
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        val viewModel = viewModelProvider.get()
        return FakeViewHolder(
            itemView,
            lifecycleOwner,
            viewModel
        )
    }
}
