/*
 * Adapter delegate that renders Long chat ids with the shared chat item layout. It creates
 * SearchChatItemViewHolder instances so that chat names are formatted with the current search
 * query. Each holder receives the lifecycle owner, a view model taken from the provider and the
 * three formatters.
 */
package com.fensanix.mobile.ui.page.search.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.validLifecycleOwner
import com.fensanix.mobile.support.format.ChatNameFormatter
import com.fensanix.mobile.support.format.ChatStateFormatter
import com.fensanix.mobile.support.format.MessageFormatter
import javax.inject.Provider

class SearchChatItemDelegate(private val lifecycleOwner: LifecycleOwner,
                             private val viewModelProvider: Provider<SearchChatViewModel>,
                             private val chatNameFormatter: ChatNameFormatter,
                             private val chatStateFormatter: ChatStateFormatter,
                             private val messageFormatter: MessageFormatter) : AdapterDelegate<Long>() {

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_chat
    }

    override fun getViewType(): Int {
        return 4
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return SearchChatItemViewHolder(
                itemView,
                lifecycleOwner.validLifecycleOwner,
                viewModelProvider.get(),
                chatNameFormatter,
                chatStateFormatter,
                messageFormatter
        )
    }
}
