/*
 * Supplies the layout, view type and view holders for chat rows; all holders share the injected
 * formatters and the owner's validLifecycleOwner, while each holder takes a view model from the
 * provider.
 */
package com.fensanix.mobile.ui.page.general.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.extensions.validLifecycleOwner
import com.fensanix.mobile.support.format.ChatNameFormatter
import com.fensanix.mobile.support.format.ChatStateFormatter
import com.fensanix.mobile.support.format.MessageFormatter
import javax.inject.Inject
import javax.inject.Provider

class ChatItemDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<ChatViewModel>,
    private val chatNameFormatter: ChatNameFormatter,
    private val chatStateFormatter: ChatStateFormatter,
    private val messageFormatter: MessageFormatter
) : AdapterDelegate<Long>() {

    override fun getLayoutResId() = R.layout.dg_item_chat
    /**
     * Matches the 4 that ChatItem passes to its base class, tying those rows to this delegate.
     */
    override fun getViewType() = 4
    /**
     * Calls the provider once per holder rather than once per delegate.
     */
    override fun createViewHolder(itemView: View) = ChatItemViewHolder(
        itemView,
        lifecycleOwner.validLifecycleOwner,
        viewModelProvider.get(),
        chatNameFormatter,
        chatStateFormatter,
        messageFormatter
    )
}
