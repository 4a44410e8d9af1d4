/*
 * Connects the working-time toggle row to the adapter. It reports ToggleItem.TYPE as its view type
 * and names the toggle layout. It creates ToggleItemViewHolder instances that share this
 * delegate's lifecycle owner and view model.
 */
package com.fensanix.mobile.ui.scheduler.items.toggle

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel

class ToggleItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SchedulerViewModel
) : AdapterDelegate<Int>() {

    override fun getViewType(): Int {
        return ToggleItem.TYPE
    }

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Int> {
        return ToggleItemViewHolder(itemView, lifecycleOwner, viewModel)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dg_item_scheduler_toggle
    }
}
