/*
 * Derives one day row's display state from the shared scheduler work time. Setting day stores it,
 * updates the name and pushes it into dayLiveData. The mediators then recompute from whichever
 * source changed, work time or day. Until day is first assigned it holds Calendar.MONDAY without
 * running the setter, so dayName stays empty.
 */
package com.fensanix.mobile.ui.scheduler.items.day

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.repository.scheduler.WorkingDay
import com.fensanix.mobile.model.repository.scheduler.WorkingTime
import com.fensanix.mobile.ui.scheduler.SchedulerViewModel
import java.util.Calendar

class DayItemViewModel(
        val schedulerViewModel: SchedulerViewModel
) {

    private val dayLiveData = MutableLiveData<Int>()

    var day = Calendar.MONDAY
        set(value) {
            field = value
            // daysList is indexed by the Calendar constant, so it needs an entry at every value
            // used; for example, MONDAY reads index 2.
            dayName.value = schedulerViewModel.daysList[value]
            dayLiveData.value = value
        }

    val dayName = MutableLiveData<String>().apply { value = "" }
    val selectTimeAvailable = MediatorLiveData<Boolean>()
    val checked = MediatorLiveData<Boolean>()
    val workingDay = MediatorLiveData<WorkingDay>()

    init {
        selectTimeAvailable.addSource(schedulerViewModel.workTime) { workTime ->
            updateAvailable(workTime)
        }

        checked.addSource(schedulerViewModel.workTime) { workingTime ->
            checked.value = workingTime.isDayEnabled(day)
        }

        // Recomputes when only the day changes; with no work time loaded, the row shows as
        // unchecked.
        checked.addSource(dayLiveData) { dayChanged ->
            checked.value = schedulerViewModel.workTime.value?.isDayEnabled(dayChanged) ?: false
        }

        workingDay.addSource(schedulerViewModel.workTime) { workingTime ->
            workingDay.value = workingTime.get(day)
        }

        workingDay.addSource(dayLiveData) {
            schedulerViewModel.workTime.value?.also { workingTime ->
                workingDay.value = workingTime.get(day)
            }
        }
    }

    val isMonday: Boolean
        get() = day == Calendar.MONDAY

    private fun updateAvailable(workingTime: WorkingTime) {
        // Reads index 0 rather than day, so every row gets the same availability.
        selectTimeAvailable.value = !workingTime.isDayEnabled(0)
    }

    fun setDayChecked(isChecked: Boolean): Boolean {
        return schedulerViewModel.setDayEnabled(day, isChecked)
    }
}
