/*
 * Creates task row holders for the delegate registered under 4 with the dg_item_task layout. Each
 * holder gets a view model from the provider and the shared lifecycle owner, so its bindings can
 * observe LiveData.
 */
package com.fensanix.mobile.ui.tasks.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import javax.inject.Provider

class TaskItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelProvider: Provider<TaskItemViewModel>
) : AdapterDelegate<Long>(4, R.layout.dg_item_task) {

    override fun createViewHolder(itemView: View): TaskItemViewHolder {
        val viewModel = viewModelProvider.get()
        return TaskItemViewHolder(itemView, lifecycleOwner, viewModel)
    }
}
