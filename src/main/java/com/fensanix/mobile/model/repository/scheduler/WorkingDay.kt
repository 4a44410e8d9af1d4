/*
 * Holds one day's enabled flag and "HH:mm" start and end strings, keyed by a Calendar day
 * constant, and turns them into request keys or Date values.
 */
package com.fensanix.mobile.model.repository.scheduler

import android.util.SparseArray
import java.util.Calendar
import java.util.Date

class WorkingDay(val day: Int) {

    companion object {
        const val DEFAULT_START = "09:00"
        const val DEFAULT_END = "18:00"

        /**
         * Maps Calendar day constants to the names used in request keys; key 0, used by the shared
         * entry, has no name here.
         */
        val DAYS_MAP = SparseArray<String>().apply {
            put(Calendar.MONDAY, "monday")
            put(Calendar.TUESDAY, "tuesday")
            put(Calendar.WEDNESDAY, "wednesday")
            put(Calendar.THURSDAY, "thursday")
            put(Calendar.FRIDAY, "friday")
            put(Calendar.SATURDAY, "saturday")
            put(Calendar.SUNDAY, "sunday")
        }
    }

    var enabled = false
    var start = DEFAULT_START
    var end = DEFAULT_END

    fun toMap(): Map<String, String> {
        // For Calendar.MONDAY enabled with default hours this yields work_time[monday]=1,
        // work_time[monday_start]=09:00 and work_time[monday_end]=18:00.
        val day = DAYS_MAP[day]

        return mapOf(
            "work_time[$day]" to if (enabled) "1" else "0",
            "work_time[${day}_start]" to start,
            "work_time[${day}_end]" to end
        )
    }

    val startTime: Date
        get() = getTime(start)

    val endTime: Date
        get() = getTime(end)

    /**
     * Parts that don't parse as integers become 0; the date is today's, and seconds and
     * milliseconds keep the current clock values, so "09:30" gives today at 09:30 plus the current
     * seconds.
     */
    private fun getTime(value: String): Date {
        val time = value.split(":")

        val hours = time[0].toIntOrNull() ?: 0
        val minutes = time[1].toIntOrNull() ?: 0

        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
        }.time
    }
}
