/*
 * Exposes the scheduler screen's state as LiveData taken from the scheduler, settings and profile
 * repositories, and writes the user's edits back into the scheduler repository's LiveData. The
 * switch state is merged in a MediatorLiveData with the account's feature status, so it reads
 * false while the feature is off. Edits stay in memory until saveSettings is called.
 */
package com.fensanix.mobile.ui.scheduler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.repository.scheduler.SchedulerRepository
import com.fensanix.mobile.model.repository.scheduler.WorkingDay
import com.fensanix.mobile.model.repository.scheduler.WorkingTime
import com.fensanix.mobile.network.resource.Resource
import javax.inject.Inject

class SchedulerViewModel @Inject constructor(
    private val schedulerRepository: SchedulerRepository,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    val daysList: List<String> = schedulerRepository.createDaysList()

    /**
     * Only updateWorkTimeEnable writes this, and like any MediatorLiveData its sources deliver
     * values only while it has an active observer.
     */
    private val _workTimeEnabled: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>()

    init {
        // When the stored flag changes, gating uses the pro-account check, not the feature map.
        _workTimeEnabled.addSource(schedulerRepository.getWorkTimeEnabled()) { newValue: Boolean ->
            updateWorkTimeEnable(
                newValue,
                profileRepository.isProAccount()
            )
        }
        // The "away" feature flag (1 = available) gates the working time setting
        _workTimeEnabled.addSource(profileRepository.features) { newValue: Map<String, Any> ->
            updateWorkTimeEnable(
                schedulerRepository.getWorkTimeEnabled().value ?: false,
                (newValue["away"] as Int?)?.let { it == 1 } == true
            )
        }
    }

    /**
     * Emits null while the working time is null, otherwise its entry at index 0.
     */
    val sameTimeForAllDays: LiveData<WorkingDay?> =
        schedulerRepository.getWorkTime().map {
            it?.get(0)
        }

    val workingTimeEnabled: LiveData<Boolean>
        get() = _workTimeEnabled

    /**
     * A disabled feature wins over the stored flag: (true, false) emits false, while (true, true)
     * emits true.
     */
    private fun updateWorkTimeEnable(workTimeEnabled: Boolean, featureEnable: Boolean) {
        if (!featureEnable) {
            _workTimeEnabled.value = false
            return
        }

        _workTimeEnabled.value = workTimeEnabled
    }

    val workTime: LiveData<WorkingTime> = schedulerRepository.getWorkTime()

    /**
     * Each new timezone id swaps the observed lookup for a fresh getTimezone result.
     */
    val timezone: LiveData<Timezone> = settingsRepository.userTimezoneId.switchMap {
        settingsRepository.getTimezone(it)
    }

    fun setUseWorkingTime(state: Boolean) {
        // The mediator picks this write up; without the pro account the stored flag is forced to
        // false.
        schedulerRepository.getWorkTimeEnabled().value = if (isFeatureEnabled) state else false
    }

    fun setDayEnabled(day: Int, enabled: Boolean): Boolean {
        val workTime = schedulerRepository.getWorkTime().value ?: return false
        val changed = workTime.updateDay(day, enabled)
        if (changed) {
            // updateDay changes the object in place, so the same instance is reassigned to make
            // observers emit; an unchanged day emits nothing, and a missing working time returns
            // false.
            schedulerRepository.getWorkTime().value = workTime
        }
        return changed
    }

    fun loadSettings(): LiveData<Resource<ApiAgent>> {
        return settingsRepository.loadSettings()
    }

    fun loadTimezones(): LiveData<Resource<Boolean>> {
        // A non-empty cached list is reused, and the caller gets an already successful resource
        // instead of a new fetch.
        return if (settingsRepository.timezones.value.isNullOrEmpty()) {
            settingsRepository.loadTimezones()
        } else {
            MutableLiveData(Resource.success(true))
        }
    }

    fun saveSettings() {
        schedulerRepository.saveWorkTime()
    }

    val isFeatureEnabled: Boolean
        get() = profileRepository.isProAccount()
}
