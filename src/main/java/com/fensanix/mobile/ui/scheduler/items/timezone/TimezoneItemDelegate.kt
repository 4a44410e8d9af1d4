/*
 * Connects the timezone row to the adapter. It reports TimezoneItem.TYPE as its view type and
 * names the layout to inflate. It builds a TimezoneItemViewHolder that gets the same lifecycle
 * owner and view model passed to this delegate.
 */
package com.fensanix.mobile.ui.scheduler.items.timezone

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel

class TimezoneItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SchedulerViewModel
) : AdapterDelegate<Int>() {

    override fun getViewType(): Int {
        return TimezoneItem.TYPE
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        return TimezoneItemViewHolder(itemView, lifecycleOwner, viewModel)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_scheduler_timezone
    }
}
