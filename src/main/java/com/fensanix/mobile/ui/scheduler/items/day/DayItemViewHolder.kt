/*
 * Shows one weekday row of the scheduler list and turns its view-model state into UI. The
 * constructor subscribes to the item view model's LiveData once. After that, bind only sets the
 * day, and the day's setter pushes new values through those same observers. Switch changes go back
 * to the scheduler through setDayChecked, and a tap on an available row opens the time picker for
 * that day.
 */
package com.fensanix.mobile.ui.scheduler.items.day

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.support.bindings.bindView
import com.fensanix.mobile.support.delegates.AdapterDelegateItem
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.scheduler.SchedulerFragmentDirections
import com.fensanix.mobile.ui.scheduler.items.SchedulerItemViewHolder
import java.util.Calendar

class DayItemViewHolder(
        itemView: View,
        lifecycleOwner: LifecycleOwner,
        private val itemViewModel: DayItemViewModel
) : SchedulerItemViewHolder(itemView, itemViewModel.schedulerViewModel) {

    private val titleView by bindView<TextView>(R.id.title)

    /**
     * Navigates only while the scheduler screen is current. A repeated tap after navigation has
     * left it would ask for an action the new destination lacks, and the Navigation library
     * rejects that with an exception.
     */
    private val showTimePicker = View.OnClickListener { view ->
        val controller = view.findNavController()
        controller.currentDestination
                ?.takeIf { it.id == R.id.schedulerFragment }
                ?.also {
                    val direction = SchedulerFragmentDirections.timePickerAction(
                            itemViewModel.day
                    )

                    controller.navigate(direction)
                }
    }

    init {
        itemViewModel.dayName.observe(lifecycleOwner, ValidObserver { titleView.text = it })
        itemViewModel.checked.observe(lifecycleOwner, ValidObserver(::updateSwitchSilently))
        itemViewModel.selectTimeAvailable.observe(lifecycleOwner, ValidObserver { available ->
            updateRangeVisibility(available)

            if (available) {
                itemView.setOnClickListener(showTimePicker)
            } else {
                itemView.setOnClickListener(null)
                // Clearing the listener leaves the view clickable, because setting a listener made
                // it so; resetting the flag stops it from reacting to touches.
                itemView.isClickable = false
            }
        })
        itemViewModel.workingDay.observe(lifecycleOwner, ValidObserver { updateRange(it.start, it.end) })
    }

    override fun bind(item: AdapterDelegateItem<Int>) {
        itemViewModel.day = item.data ?: Calendar.MONDAY
    }

    override val dividerType: Int
        get() = if (itemViewModel.isMonday) 1 else 2

    override fun onSwitchChanged(isChecked: Boolean) {
        // A false result means the scheduler refused the change, so the switch is put back on and
        // a toast explains why.
        if (!itemViewModel.setDayChecked(isChecked)) {
            updateSwitchSilently(true)

            Toast.makeText(
                    context,
                    R.string.Alert_AtLeastOneWorkday_Title,
                    Toast.LENGTH_SHORT
            ).show()
        }
    }
}
