/*
 * Formats Unix-second timestamps into localized date strings from Android string and array
 * resources. langDateRelative measures a timestamp's age against the superapp server time. It
 * gives "now", seconds, minutes or one of three hour phrases when the age is under four hours, and
 * otherwise falls back to langDate. The langDate overloads chain down to the four-argument one,
 * which picks a day label or a day-month(-year) header from a per-thread Calendar and then appends
 * the hour and minute. monthAndDate and monthAndDataForceWithYear share formatDayMonth, which
 * compares against the device clock instead of server time.
 */
package com.vk.superapp.utils

import android.content.Context
import android.content.res.Resources
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.ui.R
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

object WebTimeUtils {

    /**
     * Each thread gets its own Calendar, so the four-argument langDate can mutate it freely; that
     * method clears it before returning.
     */
    private val calendars = object : ThreadLocal<Calendar>() {
        override fun initialValue() = Calendar.getInstance()
    }

    /**
     * Durations in milliseconds; MONTH and YEAR are fixed 30- and 365-day spans, not calendar
     * lengths.
     */
    @JvmField
    val SEC: Long = 1000

    @JvmField
    val MIN: Long = SEC * 60

    @JvmField
    val HOUR: Long = MIN * 60

    @JvmField
    val DAY: Long = HOUR * 24

    @JvmField
    val WEEK: Long = DAY * 7

    @JvmField
    val MONTH: Long = DAY * 30

    @JvmField
    val YEAR: Long = DAY * 365

    fun langDate(time: Int, resources: Resources): String = langDate(time, false, resources)

    fun langDateRelative(time: Int, resources: Resources): String {
        // Server time is in milliseconds and is divided to seconds to match time; a future time
        // gives a negative diff and goes to langDate.
        val diff = ((getSuperappApi().getServerTime()) / 1000).toInt() - time

        // For example, diff 7300 s is at least 7200, so array entry 1 is used; diff 90 rounds 1.5
        // minutes to 2; 0 to 10 s gives "now"; 11 to 59 s gives the seconds plural.
        return if (diff < 4 * 60 * 60 && diff >= 0) {
            when {
                diff >= 3 * 60 * 60 -> resources.getStringArray(R.array.date_ago_hrs)[2]
                diff >= 2 * 60 * 60 -> resources.getStringArray(R.array.date_ago_hrs)[1]
                diff >= 60 * 60 -> resources.getStringArray(R.array.date_ago_hrs)[0]
                diff >= 60 -> resources.getQuantityString(R.plurals.date_ago_mins, (diff / 60f).roundToInt(), (diff / 60f).roundToInt())
                diff <= 10 -> resources.getString(R.string.date_ago_now)
                else -> try {
                    // If the seconds plural lookup throws, the text falls back to "now".
                    resources.getQuantityString(R.plurals.date_ago_secs, diff, diff)
                } catch (e: Exception) {
                    resources.getString(R.string.date_ago_now)
                }
            }
        } else {
            langDate(time, resources)
        }
    }

    fun langDate(time: Int, forceShortMonth: Boolean, resources: Resources): String = langDate(time, forceShortMonth, false, resources)

    /**
     * The year is added only when the timestamp's year differs from the device's current year.
     */
    fun monthAndDate(context: Context, dt: Int, forceShortMonth: Boolean, isSystem: Boolean): String = formatDayMonth(context, dt, forceShortMonth, false)

    /**
     * The year is always included; full month names are used unless forceShortMonth is set.
     */
    fun monthAndDataForceWithYear(context: Context, dt: Int, forceShortMonth: Boolean, isSystem: Boolean): String = formatDayMonth(context, dt, forceShortMonth, true)

    // Day and month; the year is added when it differs from the current one or is forced
    private fun formatDayMonth(context: Context, time: Int, forceShortMonth: Boolean, forceWithYear: Boolean): String {
        // The current year is read from the device clock before the calendar is moved to time.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val resources = context.resources
        calendar.timeInMillis = time * 1000L
        return if (calendar.get(Calendar.YEAR) != year || forceWithYear) {
            // Another year without forceWithYear always uses short month names.
            val months = if (!forceShortMonth && forceWithYear) {
                R.array.vk_months_full
            } else R.array.months_short
            resources.getString(
                R.string.date_format_day_month_year,
                calendar.get(Calendar.DAY_OF_MONTH),
                resources.getStringArray(months)[Math.min(11, calendar.get(Calendar.MONTH))],
                calendar.get(Calendar.YEAR)
            )
        } else {
            val months = if (forceShortMonth) {
                resources.getStringArray(R.array.months_short)
            } else resources.getStringArray(R.array.vk_months_full)
            resources.getString(
                R.string.date_format_day_month,
                calendar.get(Calendar.DAY_OF_MONTH),
                months[Math.min(11, calendar.get(Calendar.MONTH))]
            )
        }
    }

    fun langDate(time: Int, forceShortMonth: Boolean, allowDayAfterTomorrow: Boolean, resources: Resources): String {
        // Long arithmetic is needed here: 1,700,000,000 × 1000 would overflow an Int.
        val timeMs = time * 1000L
        val calendar = calendars.get()!!
        calendar.timeInMillis = getSuperappApi().getServerTime()
        val todayYear = calendar.get(Calendar.YEAR)
        // This truncates server time to midnight in the calendar's time zone; the yesterday,
        // tomorrow and day-after ranges are fixed DAY offsets from it.
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart: Long = calendar.timeInMillis
        val tomorrowStart = todayStart + DAY
        val yesterdayStart = todayStart - DAY
        calendar.timeInMillis = timeMs

        val date: String = when {
            // This range is checked first and only when allowDayAfterTomorrow is set; it covers
            // todayStart + 2 days up to todayStart + 3 days.
            allowDayAfterTomorrow && timeMs >= tomorrowStart + DAY && timeMs < tomorrowStart + 2 * DAY -> {
                // Locale.ENGLISH keeps the digits ASCII, and %02d pads minutes, so 9 h 5 min
                // prints as 9:05.
                String.format(Locale.ENGLISH,
                    "%s %s %d:%02d",
                    resources.getString(R.string.day_after_tomorrow),
                    resources.getString(if (calendar.get(Calendar.HOUR_OF_DAY) == 1) R.string.date_at_1am else R.string.date_at),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
            }
            timeMs >= tomorrowStart && timeMs < tomorrowStart + DAY -> {
                String.format(Locale.ENGLISH,
                    "%s %s %d:%02d",
                    resources.getString(R.string.tomorrow),
                    resources.getString(if (calendar.get(Calendar.HOUR_OF_DAY) == 1) R.string.date_at_1am else R.string.date_at),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
            }
            timeMs >= todayStart && timeMs < tomorrowStart -> {
                String.format(Locale.ENGLISH,
                    "%s %s %d:%02d",
                    resources.getString(R.string.today),
                    resources.getString(if (calendar.get(Calendar.HOUR_OF_DAY) == 1) R.string.date_at_1am else R.string.date_at),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
            }
            timeMs >= yesterdayStart && timeMs < todayStart -> {
                String.format(Locale.ENGLISH,
                    "%s %s %d:%02d",
                    resources.getString(R.string.yesterday),
                    resources.getString(if (calendar.get(Calendar.HOUR_OF_DAY) == 1) R.string.date_at_1am else R.string.date_at),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
            }
            else -> {
                // This case covers times before yesterday, after tomorrow, or the day after
                // tomorrow when that label is not allowed.
                var header: String
                // A different year always uses short month names plus the year, whatever
                // forceShortMonth says.
                if (calendar.get(Calendar.YEAR) != todayYear) {
                    header = resources.getString(
                        R.string.date_format_day_month_year,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        resources.getStringArray(R.array.months_short)[Math.min(11, calendar.get(Calendar.MONTH))],
                        calendar.get(Calendar.YEAR))
                } else {
                    val months = if (forceShortMonth) {
                        resources.getStringArray(R.array.months_short)
                    } else {
                        resources.getStringArray(R.array.vk_months_full)
                    }
                    header = resources.getString(
                        R.string.date_format_day_month,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        months[Math.min(11, calendar.get(Calendar.MONTH))])
                }
                // The time suffix is appended to either header the same way as in the day-label
                // cases.
                header += String.format(Locale.ENGLISH, " %s %d:%02d",
                    resources.getString(if (calendar.get(Calendar.HOUR_OF_DAY) == 1) R.string.date_at_1am else R.string.date_at),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE))
                header
            }
        }
        // Clearing resets the shared per-thread calendar; the next call sets timeInMillis anyway.
        calendar.clear()
        return date
    }

}
