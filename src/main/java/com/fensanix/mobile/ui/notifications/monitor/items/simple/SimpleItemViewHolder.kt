/*
 * Binds one test's row through its own view model. Calling bind pushes the item's information into
 * the view model, and the state observer set up once in init fills in the title and the result
 * text. A tap on the row asks the view model to run the test's action.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.fensanix.agentapp.app.databinding.DgItemNmSimpleBinding
import com.fensanix.core.ui.delegates.AdapterDelegateItem
import com.fensanix.core.ui.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.R
import com.fensanix.mobile.notifications.monitor.TestResult
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo

class SimpleItemViewHolder(
    view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: SimpleItemViewModel
) : AdapterDelegateViewHolder<NotificationsMonitorItemInfo>(view) {

    private val binding: DgItemNmSimpleBinding = DgItemNmSimpleBinding.bind(view)

    init {
        binding.root.setOnClickListener { viewModel.performTestAction() }

        // The observer stays registered until the lifecycle owner is destroyed, so it is added
        // once per holder rather than on each bind.
        viewModel.state.observe(lifecycleOwner, Observer {
            binding.title.text = it.title.asString(resource)

            val result = it.result
            binding.description.text = result.description.asString(resource)

            // Failed and Warning results use the error color; every other result uses the
            // medium-emphasis color.
            binding.description.setTextColor(when (result) {
                is TestResult.Failed,
                is TestResult.Warning -> ContextCompat.getColor(context, R.color.jv_error)

                else -> ContextCompat.getColor(context, R.color.jv_on_surface_medium_emphasis)
            })
        })
    }

    override fun bind(item: AdapterDelegateItem<NotificationsMonitorItemInfo>) {
        viewModel.bind((item.data as NotificationsMonitorItemInfo).information)
    }
}
