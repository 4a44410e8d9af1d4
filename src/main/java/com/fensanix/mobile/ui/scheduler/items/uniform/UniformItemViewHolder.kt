/*
 * Binds the same-time-for-all-days row. The view model's sameTimeForAllDays value drives the
 * switch, the visibility and text of the time range, and whether the row can be tapped. While the
 * row is enabled, a tap opens the time picker for day index 0. Switch changes go back to the view
 * model as day 0.
 */
package com.fensanix.mobile.ui.scheduler.items.uniform

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.scheduler.SchedulerFragmentDirections
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel
import com.fensanix.mobile.ui.scheduler.items.SchedulerItemViewHolder

class UniformItemViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    viewModel: SchedulerViewModel
) : SchedulerItemViewHolder(itemView, viewModel) {

    private val titleView: TextView by bindView(R.id.title)

    // Opens the time picker only while the scheduler screen is the current destination
    private val showTimePicker = View.OnClickListener {
        val controller = it.findNavController()
        val current = controller.currentDestination
        if (current != null && current.id == R.id.schedulerFragment) {
            // The shared time uses day index 0, the same index that onSwitchChanged passes to
            // setDayEnabled.
            val dayIndex = 0
            val action = SchedulerFragmentDirections.timePickerAction(dayIndex)
            controller.navigate(action)
        }
    }

    init {
        titleView.setText(R.string.Scheduler_Uniform_Title)
        viewModel.sameTimeForAllDays.observe(lifecycleOwner, ValidObserver {
            updateSwitchSilently(it.enabled)
            updateRangeVisibility(it.enabled)
            updateRange(it.start, it.end)
            when {
                it.enabled -> itemView.setOnClickListener(showTimePicker)
                else -> {
                    itemView.setOnClickListener(null)
                    // Removing the listener does not reset the clickable flag that
                    // setOnClickListener turned on, so it is cleared explicitly to make the
                    // disabled row inert.
                    itemView.isClickable = false
                }
            }
        })
    }

    override fun onSwitchChanged(isChecked: Boolean) {
        viewModel.setDayEnabled(0, isChecked)
    }

    override val dividerType: Int
        get() = 1
}
