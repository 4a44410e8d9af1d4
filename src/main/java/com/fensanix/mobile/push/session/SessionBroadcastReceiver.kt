/*
 * Shows a chain of session reminder notifications, each driven by an exact alarm that fires this
 * receiver with ACTION_SHOW. A show step posts the notification for the current key in TIMEOUTS
 * and reads that entry's third value as the next key. It then schedules the next alarm from the
 * same start timestamp, until the next key is 0. ACTION_REMOVE cancels whatever show alarm is
 * still pending; it arrives when the notification is swiped away or when clear is called. Show and
 * remove PendingIntents share one request code, and their actions keep them apart.
 */
package com.fensanix.mobile.push.session

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.MainActivity
import timber.log.Timber
import utils.makeExplicit

class SessionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no context, nothing can be posted or scheduled, so the broadcast is dropped.
        if (context == null) return

        when (intent?.action) {
            ACTION_SHOW -> {
                Timber.i("Show notification for restart connection")

                // Returning here also skips scheduling, so a disabled channel ends the chain for
                // good.
                if (isChannelDisabled(context)) {
                    return
                }

                val timestamp = getTimestamp(intent)
                // The return value is the next key: showing key 0 returns 1, key 1 returns 2, and
                // key 2 returns 0.
                val number = showNotification(context, getNumber(intent), timestamp)

                // A result of 0 means the last step was shown or the key was unknown, so no
                // further alarm is set.
                if (number != 0) {
                    schedule(context, number, timestamp)
                }
            }
            ACTION_REMOVE -> {
                Timber.i("Remove timeout for restart connection reminder")

                // PendingIntent matching ignores extras, so this cancels any pending show alarm
                // with request code 1, whatever number and timestamp are read here.
                getAlarmManager(context)
                    .cancel(createShowIntent(context, getNumber(intent), getTimestamp(intent)))
            }
            else -> Timber.i("There is unhandled action=${intent?.action}")
        }
    }

    /**
     * A missing extra gives 0, which is the first step of the chain.
     */
    private fun getNumber(intent: Intent?) = intent?.getIntExtra(EXTRA_NUMBER, 0) ?: 0

    private fun getTimestamp(intent: Intent?) = intent?.getLongExtra(EXTRA_TIMESTAMP, 0L) ?: 0L

    private fun isChannelDisabled(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is looked up by the same literal as CHANNEL_NAME; a channel that does not
        // exist yet gives null importance and counts as enabled.
        return !notificationManager.areNotificationsEnabled() || (Build.VERSION.SDK_INT >= 26
                && (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .getNotificationChannel("prefs_key_session8")?.importance == NotificationManager.IMPORTANCE_NONE)
    }

    private fun showNotification(context: Context, number: Int, timestamp: Long): Int {
        // An unknown key posts nothing and returns 0, ending the chain.
        val timeout = TIMEOUTS[number] ?: return 0

        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_NAME).apply {
            priority = NotificationCompat.PRIORITY_MAX
            setContentIntent(createContentIntent(context))
            setContentTitle(context.getString(R.string.Notification_Session_Title))
            setContentText(context.getString(R.string.Notification_Session_Message))
            // Swiping the notification away sends ACTION_REMOVE, which cancels the alarm already
            // set for the next step.
            setDeleteIntent(createRemoveIntent(context, timeout.third))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Every step shows the chain's start time, because the timestamp is passed on
            // unchanged.
            setWhen(timestamp)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            setSmallIcon(com.fensanix.agentapp.app.R.drawable.ic_notification_small)
            color = Color.parseColor("#05b24b")
            setAutoCancel(true)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 4 makes each step replace the previous reminder instead of stacking.
        notificationManager.notify(4, notificationBuilder.build())

        return timeout.third
    }

    private fun createContentIntent(context: Context): PendingIntent {
        val intent = MainActivity.getFromPushIntent(context)

        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    companion object {

        private const val CHANNEL_NAME = "prefs_key_session8"
        private const val REQUEST_CODE = 1
        private const val ACTION_SHOW = "show"
        private const val ACTION_REMOVE = "remove"
        private const val EXTRA_NUMBER = "number"
        private const val EXTRA_TIMESTAMP = "timestamp"

        // first: delay in milliseconds before the reminder is shown
        // second: number of minutes to show
        // third: key of the next timeout, 0 ends the chain
        private val TIMEOUTS = mapOf(
            0 to Triple(1000, 0, 1),
            1 to Triple(3 * 5 * 60 * 1000, 15, 2),
            2 to Triple(9 * 5 * 60 * 1000, 45, 0)
        )

        @JvmStatic
        fun schedule(context: Context, number: Int, timestamp: Long) {
            // Delays are added to the original timestamp t, not to the current time: key 0 fires
            // at t+1000 ms, key 1 at t+900000 ms (15 min) and key 2 at t+2700000 ms (45 min).
            val timeout = TIMEOUTS[number] ?: return
            val alarmManager = getAlarmManager(context)
            val intent = createShowIntent(context, number, timestamp)

            // The exact, idle-allowed wakeup keeps the reminder on time while the device dozes.
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                timestamp + timeout.first,
                intent
            )
        }

        @JvmStatic
        fun clear(context: Context) {
            // The remove broadcast goes out at once and cancels the pending alarm; a notification
            // already shown stays.
            createRemoveIntent(context, 0).send()
        }

        private fun createShowIntent(context: Context, number: Int, timestamp: Long): PendingIntent {
            val intent = Intent(context, SessionBroadcastReceiver::class.java).makeExplicit().apply {
                action = ACTION_SHOW
                putExtra(EXTRA_NUMBER, number)
                putExtra(EXTRA_TIMESTAMP, timestamp)
            }

            // FLAG_UPDATE_CURRENT reuses the one show PendingIntent with new extras, so scheduling
            // again replaces the earlier alarm.
            return PendingIntent.getBroadcast(
                context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        private fun createRemoveIntent(context: Context, number: Int): PendingIntent {
            val intent = Intent(context, SessionBroadcastReceiver::class.java).makeExplicit().apply {
                action = ACTION_REMOVE
                putExtra(EXTRA_NUMBER, number)
            }

            return PendingIntent.getBroadcast(
                context,
                REQUEST_CODE,
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        private fun getAlarmManager(context: Context): AlarmManager {
            return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

    }
}
