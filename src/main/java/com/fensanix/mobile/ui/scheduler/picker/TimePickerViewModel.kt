package com.fensanix.mobile.ui.scheduler.picker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.model.repository.scheduler.WorkingDay
import com.fensanix.mobile.model.repository.scheduler.WorkingTime
import javax.inject.Inject

/**
 * Picks the start and end of one working day (or of the shared range, day 0) from two lists of
 * "HH:mm" values and writes them back to the scheduler's working time.
 */
class TimePickerViewModel @Inject constructor(
    private val schedulerRepository: SchedulerRepository
) : ViewModel() {

    /**
     * Half-hour steps over the whole day; both lists show the same values.
     */
    private val hours: List<String> = (0 until 48).map { String.format("%02d:%02d", it / 2, (it % 2) * 30) }

    private var dayId = WorkingTime.SAME_TIME_FOR_ALL_DAYS

    /**
     * Index 0 is the start list, index 1 the end list; true while that list scrolls.
     */
    private val scrolling = booleanArrayOf(false, false)

    /**
     * Blank for the shared range, so the title falls back to "for all days".
     */
    val dayName = MutableLiveData<String?>()
    val startPosition = MutableLiveData<Int?>()
    val endPosition = MutableLiveData<Int?>()
    val acceptEnabled = MutableLiveData(false)

    fun getStartHoursList(): List<String> = hours

    fun getEndHoursList(): List<String> = hours

    fun setDayId(dayId: Int) {
        this.dayId = dayId
        dayName.value = if (dayId == WorkingTime.SAME_TIME_FOR_ALL_DAYS) null else schedulerRepository.createDaysList().getOrNull(dayId)
        val day = schedulerRepository.getWorkTime().value?.get(dayId)
        startPosition.value = positionOf(day?.start ?: WorkingDay.DEFAULT_START)
        endPosition.value = positionOf(day?.end ?: WorkingDay.DEFAULT_END)
        updateAcceptEnabled()
    }

    fun setScrollState(list: Int, isScrolling: Boolean) {
        scrolling[list] = isScrolling
        updateAcceptEnabled()
    }

    /**
     * When the end list is idle and no longer after the new start, it is moved one step past it.
     */
    fun handleStartPosition(position: Int, endIdle: Boolean) {
        startPosition.value = position
        val end = endPosition.value ?: 0
        if (endIdle && end <= position) {
            endPosition.value = minOf(position + 1, hours.size - 1)
        }
        updateAcceptEnabled()
    }

    /**
     * When the start list is idle and no longer before the new end, it is moved one step before it.
     */
    fun handleEndPosition(position: Int, startIdle: Boolean) {
        endPosition.value = position
        val start = startPosition.value ?: 0
        if (startIdle && start >= position) {
            startPosition.value = maxOf(position - 1, 0)
        }
        updateAcceptEnabled()
    }

    /**
     * Stores the chosen range for the day; the scheduler screen observes the working time.
     */
    fun setDayPeriod() {
        val start = startPosition.value ?: return
        val end = endPosition.value ?: return
        val workTime = schedulerRepository.getWorkTime().value ?: return
        workTime.updateDay(dayId, hours[start], hours[end])
        schedulerRepository.getWorkTime().value = workTime
    }

    private fun positionOf(time: String): Int = hours.indexOf(time).coerceAtLeast(0)

    private fun updateAcceptEnabled() {
        val start = startPosition.value ?: -1
        val end = endPosition.value ?: -1
        acceptEnabled.value = !scrolling[0] && !scrolling[1] && start >= 0 && end > start
    }
}
