/*
 * Models a week of WorkingDay entries keyed 1..7 by Calendar constants, plus a shared entry under
 * key 0 whose flag says whether every enabled day has the same hours. Callers edit days through
 * updateDay, then call checkForSameTimes to refresh the shared entry; toMap reads that flag to
 * choose between shared and per-day hours.
 */
package com.fensanix.mobile.model.repository.scheduler

import android.util.SparseArray
import java.util.Calendar

class WorkingTime {

    companion object {
        const val SAME_TIME_FOR_ALL_DAYS = 0
    }

    private val sameTimeForAllDays = WorkingDay(SAME_TIME_FOR_ALL_DAYS)
    private val days = SparseArray<WorkingDay>()

    init {
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            days.append(day, WorkingDay(day))
        }
    }

    operator fun get(day: Int): WorkingDay? {
        return if (day == SAME_TIME_FOR_ALL_DAYS) sameTimeForAllDays else days.get(day)
    }

    fun isDayEnabled(day: Int): Boolean {
        return get(day)?.enabled ?: false
    }

    /**
     * True only while at least two days are enabled, so the two-argument updateDay can never
     * switch off the last enabled day.
     */
    private fun canDayDisable(): Boolean {
        var enabledCount = 0

        with(days) {
            for (index in 0 until size()) {
                if (valueAt(index).enabled) {
                    enabledCount++
                }
            }
        }

        return enabledCount > 1
    }

    /**
     * Returns false and changes nothing when asked to disable the only enabled day; the shared
     * entry's flag skips that check.
     */
    fun updateDay(day: Int, enabled: Boolean): Boolean {
        if (day == SAME_TIME_FOR_ALL_DAYS) {
            sameTimeForAllDays.enabled = enabled
        } else {
            if (enabled || canDayDisable()) {
                days[day].enabled = enabled
            } else {
                return false
            }
        }

        return true
    }

    fun updateDay(day: Int, start: String, end: String) {
        (if (day == SAME_TIME_FOR_ALL_DAYS) sameTimeForAllDays else days[day])?.run {
            this.start = start
            this.end = end
        }
    }

    /**
     * Unlike the two-argument form, this sets the flag without the last-day check.
     */
    fun updateDay(day: Int, enabled: Boolean, start: String, end: String) {
        (if (day == SAME_TIME_FOR_ALL_DAYS) sameTimeForAllDays else days[day])?.run {
            this.enabled = enabled
            this.start = start
            this.end = end
        }
    }

    /**
     * Days are read in key order, Sunday first; the first enabled day sets the reference hours and
     * disabled days are ignored, so Monday to Friday at 09:00 to 18:00 with Saturday disabled at
     * 10:00 to 14:00 leaves the shared entry enabled at 09:00 to 18:00.
     */
    fun checkForSameTimes() {
        var start = ""
        var end = ""

        with(days) {
            for (index in 0 until size()) {
                val day = valueAt(index)

                if (day.enabled) {
                    if (start.isBlank()) {
                        start = day.start
                        end = day.end
                        continue
                    }

                    if (start != day.start || end != day.end) {
                        sameTimeForAllDays.enabled = false
                        return
                    }
                }
            }
        }

        sameTimeForAllDays.enabled = true
        sameTimeForAllDays.start = start
        sameTimeForAllDays.end = end
    }

    fun toMap(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // In shared mode each day keeps its own flag but gets the shared hours, disabled days
            // included; fresh copies leave stored hours untouched, and either branch yields 21
            // entries.
            if (sameTimeForAllDays.enabled) {
                with(days) {
                    for (index in 0 until size()) {
                        val day = valueAt(index)

                        val newDay = WorkingDay(day.day)
                        newDay.enabled = day.enabled
                        newDay.start = sameTimeForAllDays.start
                        newDay.end = sameTimeForAllDays.end

                        putAll(newDay.toMap())
                    }
                }
            } else {
                with(days) {
                    for (index in 0 until size()) {
                        val day = valueAt(index)

                        putAll(day.toMap())
                    }
                }
            }
        }
    }

    /**
     * Returns the first enabled day after the given one; at i = 7 it reaches the given day itself,
     * so that day is returned if it alone is enabled and null if none are, e.g. day 7 (Saturday)
     * checks day 1 (Sunday) first.
     */
    fun getNext(day: Int): WorkingDay? {
        var result: WorkingDay? = null
        val index = day - 1

        // Day keys run 1..7, so wrap around the week after the given day
        for (i in 1..7) {
            val next = days[(index + i) % 7 + 1]

            if (next.enabled) {
                result = next
                break
            }
        }

        return result
    }
}
