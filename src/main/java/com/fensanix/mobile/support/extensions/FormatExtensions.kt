/*
 * Formats epoch times and file names for display: message times, fixed date patterns, task dates
 * chosen by how recent they are, and a seconds-to-milliseconds conversion. The fixed formatters
 * capture the default locale once, when these top-level values are initialized.
 */
package com.fensanix.mobile.support.extensions

import com.fensanix.core.utils.findActivity
import android.content.Context
import android.text.format.DateUtils
import androidx.appcompat.app.AppCompatActivity
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.fensanix.agentapp.app.util.JivoDateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val DATE_FORMAT = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
private val SHORT_DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
private val TASK_SHORT_DATE_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
private val TASK_DATE_FORMAT = SimpleDateFormat("dd MMM", Locale.getDefault())
private val TASK_LONG_DATE_FORMAT = SimpleDateFormat("dd MMM, yy", Locale.getDefault())

fun Long.formatAsMessageTime(): CharSequence {
    // Messages from today show only the time, and older ones use the short header date.
    return if (DateUtils.isToday(this)) JivoDateUtils.TIME_FORMAT.format(this) else JivoDateUtils.formatShortHeaderDate(
        this
    )
}

fun String.trimExtension(): String {
    // The name is cut at the last dot, so "a.b.txt" becomes "a.b", and a name with no dot is
    // returned as is.
    val extensionStart = lastIndexOf('.')
    return if (extensionStart >= 0) substring(0, extensionStart) else this
}

fun Long.formatAsDate(): String {
    return DATE_FORMAT.format(this)
}

fun Long.formatAsShortDate(): String {
    return SHORT_DATE_FORMAT.format(this)
}

fun Long.formatAsTaskDate(context: Context): String {
    // Takes seconds rather than milliseconds, and zero or negative values give an empty string.
    return if (this <= 0) {
        ""
    } else {
        val today = Calendar.getInstance()
        val itemDate = Calendar.getInstance()
        itemDate.timeInMillis = this * 1000L

        val activity: AppCompatActivity? = context.findActivity()

        // A time from today is shown as HH:mm, one from another calendar year as "dd MMM, yy", and
        // any other as "dd MMM". When the context unwraps to a LocalizationActivity, its current
        // language replaces the default locale.
        val format = when {
            DateUtils.isToday(itemDate.timeInMillis) -> {
                if (activity is LocalizationActivity) {
                    SimpleDateFormat(
                        "HH:mm",
                        activity.currentLanguage
                    )
                } else {
                    TASK_SHORT_DATE_FORMAT
                }
            }
            today[Calendar.YEAR] != itemDate[Calendar.YEAR] -> {
                if (activity is LocalizationActivity) {
                    SimpleDateFormat(
                        "dd MMM, yy",
                        activity.currentLanguage
                    )
                } else {
                    TASK_LONG_DATE_FORMAT
                }
            }
            else -> {
                if (activity is LocalizationActivity) {
                    SimpleDateFormat(
                        "dd MMM",
                        activity.currentLanguage
                    )
                } else {
                    TASK_DATE_FORMAT
                }
            }
        }

        format.format(itemDate.timeInMillis)
    }
}

/**
 * Converts seconds to milliseconds, so 5 becomes 5000.
 */
fun Long.asTimestamp() = this * 1000
