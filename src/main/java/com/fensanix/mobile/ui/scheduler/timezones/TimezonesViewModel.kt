/*
 * Turns the repository's timezones into a list sorted by the offset written in each display name,
 * then by the text after that offset. Each name is parsed once into a SparseArray keyed by
 * timezone id before sorting, so the comparator only does lookups. getUserTimeZoneId exposes the
 * id that the fragment scrolls to.
 */
package com.fensanix.mobile.ui.scheduler.timezones

import android.content.Context
import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.model.repository.SettingsRepository

import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import timber.log.Timber

class TimezonesViewModel @Inject constructor(
    private val context: Context,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    val timezoneList: LiveData<List<Timezone>> = settingsRepository.timezones.map { unsorted ->
        val timezoneInfoMap = SparseArray<TimezoneInfo>(unsorted.size)
        // Timezones whose name doesn't match the pattern sort with this entry, as offset 0 with an
        // empty name.
        val noInfo = TimezoneInfo(0, "")

        unsorted.forEach {
            val displayName = if (Locale.getDefault().language == "ru") {
                it.displayNameRu
            } else {
                it.displayNameEn
            }
            val matcher = timezonePattern.matcher(displayName)

            if (matcher.find()) {
                // Falls back to 0 when the offset can't be parsed
                var time = 0
                try {
                    // For example, "(GMT+03:00) Moscow" gives sign 1 and hours 3 × 3600, so time
                    // is 10800 and the name key is "moscow".
                    val sign = if (matcher.group(1) == "+") 1 else -1
                    val hours = matcher.group(2).toInt() * 3600
                    val minutes = matcher.group(3).toInt()
                    time = sign * (hours + minutes)
                } catch (e: Exception) {
                    Timber.e("There is parse error in sorting step for $displayName")
                }
                timezoneInfoMap.put(it.timezoneId, TimezoneInfo(time, matcher.group(4).lowercase(Locale.getDefault())))
            } else {
                Timber.d("Can not find TIMEZONE = $it")
            }
        }

        unsorted.sortedWith(Comparator { tz1, tz2 ->
            val o1 = timezoneInfoMap.get(tz1.timezoneId, noInfo)
            val o2 = timezoneInfoMap.get(tz2.timezoneId, noInfo)

            // When offsets are equal, the lowercase names decide, so ties are ordered
            // alphabetically.
            var comparisonValue = o1.time - o2.time
            if (comparisonValue == 0) {
                comparisonValue = o1.name.compareTo(o2.name)
            }

            comparisonValue
        })
    }

    /**
     * Returns 0 when the repository holds no user timezone yet.
     */
    fun getUserTimeZoneId() = settingsRepository.userTimezoneId.value ?: 0

    @Suppress("RegExpRedundantEscape")
    private val timezonePattern = Pattern.compile("\\(GMT\\s*(\\+|-)(\\d{2}):(\\d{2})\\)\\s+(.+)")

    private class TimezoneInfo(val time: Int, val name: String)
}
