/*
 * Declares the scheduler contract: observable work state, status, schedule toggle and weekly
 * hours, plus setting hours from a map, saving, and weekday names.
 */
package com.fensanix.mobile.model.repository.scheduler

import androidx.lifecycle.MutableLiveData

interface SchedulerRepository {
    fun getWorkState(): MutableLiveData<Int>
    fun getWorkStatus(): MutableLiveData<String>
    fun getWorkTimeEnabled(): MutableLiveData<Boolean>
    fun getWorkTime(): MutableLiveData<WorkingTime>
    fun setWorkTime(workTime: Map<String, Any>?)
    fun saveWorkTime()
    fun createDaysList(): List<String>
}
