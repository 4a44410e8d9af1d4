/*
 * Holds the test information shown by one row and forwards taps on that row to the notifications
 * monitor, using that test's id.
 */
package com.fensanix.mobile.ui.notifications.monitor.items.simple

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fensanix.mobile.notifications.monitor.NotificationsMonitor
import com.fensanix.mobile.notifications.monitor.TestInformation

import javax.inject.Inject

class SimpleItemViewModel @Inject constructor(
    private val notificationsMonitor: NotificationsMonitor
) {

    private val _state = MutableLiveData<TestInformation>()
    val state: LiveData<TestInformation>
        get() = _state

    fun bind(information: TestInformation) {
        _state.value = information
    }

    fun performTestAction() {
        // Before any bind the state is null, so the id falls back to -1 and the tap is ignored.
        val testId = _state.value?.id ?: -1
        if (testId >= 0) {
            notificationsMonitor.performTestAction(testId)
        }
    }
}
