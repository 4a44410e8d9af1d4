/*
 * Connects the same-time-for-all-days row to the adapter. It reports UniformItem.TYPE as its view
 * type and names the uniform-day layout. It builds UniformItemViewHolder instances with this
 * delegate's lifecycle owner and view model.
 */
package com.fensanix.mobile.ui.scheduler.items.uniform

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel

class UniformItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SchedulerViewModel
) : AdapterDelegate<Int>() {

    override fun getViewType(): Int {
        return UniformItem.TYPE
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        return UniformItemViewHolder(itemView, lifecycleOwner, viewModel)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_scheduler_uniform_day
    }
}
