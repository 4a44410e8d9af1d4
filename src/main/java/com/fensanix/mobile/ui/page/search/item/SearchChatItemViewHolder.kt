/*
 * Reuses the general chat row and changes only how the chat name is formatted, passing the current
 * search query to ChatNameFormatter.
 */
package com.fensanix.mobile.ui.page.search.item

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.support.format.ChatNameFormatter
import com.fensanix.mobile.support.format.ChatStateFormatter
import com.fensanix.mobile.support.format.MessageFormatter
import com.fensanix.mobile.ui.page.general.item.ChatItemViewHolder

class SearchChatItemViewHolder(itemView: View,
                               lifecycleOwner: LifecycleOwner,
                               private val viewModel: SearchChatViewModel,
                               private val chatNameFormatter: ChatNameFormatter,
                               chatStateFormatter: ChatStateFormatter,
                               messageFormatter: MessageFormatter
) : ChatItemViewHolder(itemView, lifecycleOwner, viewModel, chatNameFormatter, chatStateFormatter, messageFormatter) {

    override fun formatChatName(client: ClientModel): CharSequence {
        // The query is read on every formatting call from the repository's current value, falling
        // back to an empty string when none is set. The formatter receives it under the key
        // "query".
        val params = bundleOf("query" to viewModel.query)
        return chatNameFormatter.format(client, params)
    }
}
