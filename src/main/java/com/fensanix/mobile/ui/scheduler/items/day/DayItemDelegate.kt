/*
 * Plugs day rows into the adapter-delegate list. It claims the VT_DAY view type and inflates the
 * uniform day layout. It builds each holder with its own DayItemViewModel wrapping the shared
 * SchedulerViewModel, so every row keeps its own day state while reading and writing one
 * scheduler.
 */
package com.fensanix.mobile.ui.scheduler.items.day

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel
import com.fensanix.mobile.ui.scheduler.items.SchedulerItem

class DayItemDelegate(
        private val lifecycleOwner: LifecycleOwner,
        private val viewModel: SchedulerViewModel
) : AdapterDelegate<Int>() {

    override fun getViewType(): Int {
        // Must equal the VT_DAY DayItem passes, so day items reach this delegate.
        return SchedulerItem.VT_DAY
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_scheduler_uniform_day
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        return DayItemViewHolder(itemView, lifecycleOwner, DayItemViewModel(viewModel))
    }
}
