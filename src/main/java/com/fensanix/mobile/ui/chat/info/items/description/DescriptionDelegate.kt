/*
 * Binds the description row of the chat info list. The delegate is registered for the description
 * view type and layout. Each holder it creates receives the shared lifecycle owner and a new
 * DescriptionViewModel taken from the provider.
 */
package com.fensanix.mobile.ui.chat.info.items.description

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.chat.info.items.ChatInfoItem
import javax.inject.Provider

/**
 * Adapter delegate for the chat description item.
 */
class DescriptionDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<DescriptionViewModel>
) : AdapterDelegate<Long>(
    ChatInfoItem.VT_DESCRIPTION,
    R.layout.dg_item_ci_description
) {

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        // Each view holder gets its own view model instance
        val viewModel = viewModelProvider.get()
        return DescriptionViewHolder(
            itemView,
            lifecycleOwner,
            viewModel
        )
    }
}
