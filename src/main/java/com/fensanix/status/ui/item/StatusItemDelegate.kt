/*
 * Registers the status row layout under view type 10 and builds a holder for each created view.
 * Each holder gets the shared lifecycle scope and emoji provider, plus a view model taken from the
 * provider.
 */
package com.fensanix.status.ui.item

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.fensanix.core.ui.delegates.AdapterDelegate
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.status.R
import com.fensanix.status.model.Status
import com.fensanix.status.ui.EmojiProvider
import javax.inject.Inject
import javax.inject.Provider

class StatusItemDelegate @Inject constructor(
    private val scope: LifecycleCoroutineScope,
    private val emojiProvider: EmojiProvider,
    private val viewModelProvider: Provider<StatusItemViewModel>
) : AdapterDelegate<Status>(VIEW_TYPE, R.layout.dg_item_agent_status) {

    override fun createViewHolder(view: View): AdapterDelegateViewHolder<Status> {
        return StatusItemViewHolder(
            view,
            scope,
            emojiProvider,
            viewModelProvider.get()
        )
    }

    companion object {
        /**
         * Must equal the viewType that StatusItem reports, so status items are routed to this
         * delegate.
         */
        const val VIEW_TYPE = 10
    }
}
