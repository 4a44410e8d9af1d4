/*
 * A release-build Timber tree that sends log messages to Firebase Crashlytics instead of logcat.
 * It drops DEBUG entries, splits long messages into lines and chunks, and records any attached
 * throwable as a non-fatal exception. The tag and priority are not passed on, only the message
 * text.
 */
package com.fensanix.mobile.support.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import kotlin.math.min

class ReleaseTree: Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only DEBUG is filtered; VERBOSE and higher still reach Crashlytics.
        if (priority == Log.DEBUG)
            return

        if (message.length < MAX_LOG_LENGTH) {
            FirebaseCrashlytics.getInstance().log(message)
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            val length = message.length
            // Take a 9000-character message with no newline: it is sent as 0–4000, 4000–8000 and
            // 8000–9000. If there is a newline at index 10, 0–10 is sent, then i++ skips the
            // newline itself and the next line starts at 11.
            var i = 0
            while (i < length) {
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = min(newline, i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    FirebaseCrashlytics.getInstance().log(part)
                    i = end
                } while (i < newline)
                i++
            }
        }

        // The throwable is recorded after the message, so its breadcrumb lines come first.
        if (t != null)
            FirebaseCrashlytics.getInstance().recordException(t)
    }

    companion object {
        const val MAX_LOG_LENGTH = 4000
    }



}
