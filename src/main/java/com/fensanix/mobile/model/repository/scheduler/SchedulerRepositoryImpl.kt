/*
 * Keeps the scheduler's state in LiveData fields that callers observe and write directly, and
 * converts between a settings map and a WorkingTime. setWorkTime replaces the WorkingTime value,
 * either from per-day flags and times or with a weekday default, and then recomputes the
 * shared-hours entry. saveWorkTime reads the toggle and the current WorkingTime, flattens them
 * into form-style keys and sends them through SettingsApi with the site and agent ids from
 * AuthRepository. Both methods touch LiveData with value or observeForever, so they must run on
 * the main thread.
 */
package com.fensanix.mobile.model.repository.scheduler

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.SettingsApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class SchedulerRepositoryImpl @Inject constructor(
    private val settingsApi: SettingsApi,
    private val schedulers: Schedulers,
    private val authRepository: AuthRepository
) : SchedulerRepository {

    companion object {
        const val DEFAULT_WORK_STATE = 1
        const val DEFAULT_WORK_STATUS = ""
    }

    /**
     * These defaults stand until a caller writes to the exposed LiveData; within this class only
     * workTime is ever replaced.
     */
    private val workState = MutableLiveData(DEFAULT_WORK_STATE)
    private val workStatus = MutableLiveData(DEFAULT_WORK_STATUS)
    private val workTimeEnabled = MutableLiveData(false)
    private val workTime = MutableLiveData(WorkingTime())

    override fun getWorkState(): MutableLiveData<Int> = workState

    override fun getWorkStatus(): MutableLiveData<String> = workStatus

    override fun getWorkTimeEnabled(): MutableLiveData<Boolean> = workTimeEnabled

    override fun getWorkTime(): MutableLiveData<WorkingTime> = workTime

    override fun setWorkTime(workTime: Map<String, Any>?) {
        // A null map means no saved schedule: Monday to Friday are enabled with WorkingDay's
        // default 09:00 to 18:00 and the weekend stays disabled, so the shared entry ends up
        // enabled with those hours.
        getWorkTime().value = if (workTime == null) {
            WorkingTime().apply {
                updateDay(Calendar.MONDAY, true)
                updateDay(Calendar.TUESDAY, true)
                updateDay(Calendar.WEDNESDAY, true)
                updateDay(Calendar.THURSDAY, true)
                updateDay(Calendar.FRIDAY, true)
                checkForSameTimes()
            }
        } else {
            // Each day reads a numeric flag plus _start and _end strings; a missing or non-string
            // time makes the as String cast throw before assignment, so the previous WorkingTime
            // stays in place.
            WorkingTime().apply {
                updateDay(
                    Calendar.MONDAY,
                    isDayEnabled(workTime["monday"]),
                    workTime["monday_start"] as String,
                    workTime["monday_end"] as String)
                updateDay(
                    Calendar.TUESDAY,
                    isDayEnabled(workTime["tuesday"]),
                    workTime["tuesday_start"] as String,
                    workTime["tuesday_end"] as String)
                updateDay(
                    Calendar.WEDNESDAY,
                    isDayEnabled(workTime["wednesday"]),
                    workTime["wednesday_start"] as String,
                    workTime["wednesday_end"] as String)
                updateDay(
                    Calendar.THURSDAY,
                    isDayEnabled(workTime["thursday"]),
                    workTime["thursday_start"] as String,
                    workTime["thursday_end"] as String)
                updateDay(
                    Calendar.FRIDAY,
                    isDayEnabled(workTime["friday"]),
                    workTime["friday_start"] as String,
                    workTime["friday_end"] as String)
                updateDay(
                    Calendar.SATURDAY,
                    isDayEnabled(workTime["saturday"]),
                    workTime["saturday_start"] as String,
                    workTime["saturday_end"] as String)
                updateDay(
                    Calendar.SUNDAY,
                    isDayEnabled(workTime["sunday"]),
                    workTime["sunday_start"] as String,
                    workTime["sunday_end"] as String)
                // Runs after all seven days are filled so the shared entry reflects the final
                // enabled set.
                checkForSameTimes()
            }
        }
    }

    private fun isDayEnabled(value: Any?): Boolean {
        // The flag must be a Double: null counts as 0.0 and anything above 0.5 is enabled, so 1.0
        // gives true and 0.0 gives false; a value of another type throws ClassCastException.
        return ((value as Double?) ?: 0.0) > 0.5
    }

    override fun saveWorkTime() {
        // With the toggle on, the 21 day keys from WorkingTime.toMap are sent plus
        // work_time_enabled=1, and a null WorkingTime returns before any request; with it off only
        // work_time_enabled=0 is sent.
        val value: Map<String, String> = if (getWorkTimeEnabled().value == true) {
            (getWorkTime().value?.toMap() ?: return).apply {
                put("work_time_enabled", "1")
            }
        } else {
            mapOf("work_time_enabled" to "0")
        }

        // The response is reduced to its isOk() result inside a Resource and exposed as LiveData.
        val data = NetworkResource.Builder(schedulers)
            .createCall { settingsApi.setSettings(
                authRepository.siteId,
                authRepository.agentId,
                value)
            }
            .handleResponse { it.isOk() }
            .build()
            .asLiveData()

        // observeForever has no lifecycle owner, so the observer removes itself on the first
        // result or error; an object expression is used so that this refers to the observer, and
        // the outcome is otherwise ignored.
        data.observeForever(object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .result(Consumer<Boolean> { data.removeObserver(this) })
                    .error(Consumer<String> { data.removeObserver(this) })
                    .handle()
            }
        })
    }

    override fun createDaysList(): List<String> {
        return ArrayList<String>().apply {
            // weekdays is indexed by Calendar.SUNDAY through SATURDAY (1..7) with an unused entry
            // at 0; keeping that entry lets list positions match Calendar day constants.
            DateFormatSymbols.getInstance().weekdays.forEach { day ->
                add(
                    if (day.isBlank()) {
                        day
                    } else {
                        // Only the first letter is upper-cased with the default locale, so
                        // "monday" becomes "Monday" and names already capitalised stay the same.
                        day.substring(0, 1).uppercase(Locale.getDefault()) + day.substring(1)
                    }
                )
            }
        }
    }
}
