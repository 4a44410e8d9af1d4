/*
 * Tells whether one timezone row matches the user's stored timezone by merging the row id with the
 * repository's userTimezoneId, and stores the row's id when select is called.
 */
package com.fensanix.mobile.ui.scheduler.timezones.item

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.ui.scheduler.timezones.TimezonesViewModel
import javax.inject.Inject

class TimezoneItemViewModel @Inject constructor(
        private val settingsRepository: SettingsRepository
) {

    private val timezoneIdLiveData = MutableLiveData<Int>()

    /**
     * Starts at 0 until bind assigns it. The setter mirrors each value into timezoneIdLiveData to
     * trigger a recompute of selected.
     */
    var timezoneId = 0
        set(value) {
            field = value
            timezoneIdLiveData.value = value
        }

    lateinit var timezonesViewModel: TimezonesViewModel

    /**
     * Recomputed when either source changes. For example, row 5 with stored 5 gives true, and a
     * stored null gives false in both branches.
     */
    val selected = MediatorLiveData<Boolean>().apply {
        addSource(timezoneIdLiveData) {
            value = settingsRepository.userTimezoneId.value == it
        }
        addSource(settingsRepository.userTimezoneId) {
            value = it != null && it == timezoneId
        }
    }

    fun select() {
        settingsRepository.setUserTimezoneId(timezoneId)
    }

}
