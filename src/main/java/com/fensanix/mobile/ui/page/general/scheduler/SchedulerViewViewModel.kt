/*
 * Derives the scheduler banner state from four SchedulerRepository LiveData sources and exposes
 * it, with a visibility flag, to SchedulerView. A change in any source recomputes the state from
 * the current values of all four, so their update order does not matter. action() either dismisses
 * the expiring prompt by writing "start" to the work status or runs an ExtTimeUseCase from the
 * provider.
 */
package com.fensanix.mobile.ui.page.general.scheduler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.model.repository.scheduler.WorkingDay
import com.fensanix.mobile.network.resource.Resource
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Provider

class SchedulerViewViewModel @Inject constructor(
    private val schedulerRepository: SchedulerRepository,
    private val extTimeUseCaseProvider: Provider<ExtTimeUseCase>
) {

    /**
     * The state starts as GONE, so the banner stays hidden until a source reports; as a
     * MediatorLiveData, it only follows its sources while workState has an active observer.
     */
    private val workStateInternal = MediatorLiveData<Int>().apply { value = WORK_STATE_GONE }

    val workState: LiveData<Int> = workStateInternal
    /**
     * True for both WORK_STATE_VISIBLE and WORK_STATE_EXPIRING.
     */
    val visibility = workState.map { it != WORK_STATE_GONE }

    init {
        workStateInternal.addSource(schedulerRepository.getWorkState()) { updateWorkState() }
        workStateInternal.addSource(schedulerRepository.getWorkTimeEnabled()) { updateWorkState() }
        workStateInternal.addSource(schedulerRepository.getWorkStatus()) { updateWorkState() }
        workStateInternal.addSource(schedulerRepository.getWorkTime()) { updateWorkState() }
    }

    /**
     * Returns the Calendar.DAY_OF_WEEK value (1 = Sunday to 7 = Saturday), used as the key into
     * the work time.
     */
    private fun getCurrentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

    fun getWorkingDay(): WorkingDay? {
        return schedulerRepository.getWorkTime().value?.get(getCurrentDay())
    }

    fun getNextWorkingDay(): WorkingDay? {
        return schedulerRepository.getWorkTime().value?.getNext(getCurrentDay())
    }

    /**
     * When work time is disabled the banner is always hidden; otherwise an explicit status wins
     * over the repository state. For example, with work time enabled and status "expiring" the
     * state is EXPIRING; with a null status it falls back to getWorkState, or to GONE if that is
     * also null.
     */
    private fun updateWorkState() {
        if (schedulerRepository.getWorkTimeEnabled().value == true) {
            val workStatus = schedulerRepository.getWorkStatus().value ?: ""
            val repositoryState = schedulerRepository.getWorkState().value ?: WORK_STATE_GONE
            workStateInternal.value = when (workStatus) {
                "start" -> WORK_STATE_GONE
                "end" -> WORK_STATE_VISIBLE
                "expiring" -> WORK_STATE_EXPIRING
                else -> repositoryState
            }
        } else {
            workStateInternal.value = WORK_STATE_GONE
        }
    }

    fun action(): LiveData<Resource<Boolean>>? {
        return when (workStateInternal.value) {
            WORK_STATE_EXPIRING -> {
                // Writing "start" fires the status source, which recomputes the state to GONE and
                // hides the banner; returning null tells the view that no request is running.
                schedulerRepository.getWorkStatus().value = "start"
                null
            }
            else -> {
                // Each call runs execute again, so every click starts a new request.
                extTimeUseCaseProvider.get().execute()
            }
        }
    }

    companion object {
        const val WORK_STATE_VISIBLE = 0
        const val WORK_STATE_GONE = 1
        const val WORK_STATE_EXPIRING = 2
    }
}
