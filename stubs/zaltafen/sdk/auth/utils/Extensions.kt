// Stand-in for missing helpers of the vendor sign-in SDK (zaltafen.sdk), written from their use.
package zaltafen.sdk.auth.utils

import android.content.Context
import java.util.Calendar
import java.util.Locale

/**
 * Day of the year (1..366) of this time in milliseconds, in the default time zone.
 */
internal fun Long.dayOfYear(): Int =
    Calendar.getInstance().apply { timeInMillis = this@dayOfYear }.get(Calendar.DAY_OF_YEAR)

/**
 * The channel the SDK is used from: the calling app's package.
 */
internal fun Context.getChannel(): String = packageName

/**
 * Value of the first key equal to [key] ignoring case.
 */
internal fun Map<String, String>.getToLowerCase(key: String): String? {
    val lowerKey = key.lowercase(Locale.getDefault())
    return entries.firstOrNull { it.key.lowercase(Locale.getDefault()) == lowerKey }?.value
}

internal fun Set<String>.toLowerCase(): Set<String> = mapTo(HashSet()) { it.lowercase(Locale.getDefault()) }

internal fun String.toLowerCase(locale: Locale): String = lowercase(locale)
