package com.fensanix.agentapp.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.FirebasePushReceiver

/** The session push and the reminder chain it starts, with an agent signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class PushSessionTest {
    @get:Rule val standIn = StandInRule()
    private val app get() = JivoApplication.get()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun signIn() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        orderedPushesStartAsOnTheDevice()
    }

    private fun push(data: Map<String, String>) =
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage("sender", data))

    @Test
    fun sessionPushStartsTheReminderChainThatADismissOrOpeningTheAppEnds() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager)
        push(mapOf("title" to "Session", "u" to """{"message_type":"restart_connection","site_id":1,"agent_id":1}"""))
        // The push schedules the chain; its first reminder is due a second later, and when it fires it
        // shows and schedules the next one.
        assertTrue("the push schedules its first reminder", idleUntil { alarms.peekNextScheduledAlarm() != null })
        val start = alarms.peekNextScheduledAlarm()!!
        start.operation!!.send()
        assertTrue(idleUntil { alarms.peekNextScheduledAlarm()?.triggerAtTime != start.triggerAtTime })
        val next = alarms.peekNextScheduledAlarm()!!
        assertEquals(15 * 60 * 1000L - 1000L, next.triggerAtTime - start.triggerAtTime)
        assertEquals(app.getString(com.fensanix.mobile.R.string.Notification_Session_Title),
            notifications.getNotification(4).extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // Swiping the reminder away (the system removes it and sends its delete intent) cancels the rest of the chain.
        val swiped = notifications.getNotification(4)
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(4)
        swiped.deleteIntent.send()
        idleUntil { alarms.peekNextScheduledAlarm() == null }
        assertEquals(null, alarms.peekNextScheduledAlarm())

        // Tapping a reminder opens the main screen, which reconnects and ends the chain with its notification.
        push(mapOf("title" to "Session", "u" to """{"message_type":"restart_connection","site_id":1,"agent_id":1}"""))
        assertTrue(idleUntil { alarms.peekNextScheduledAlarm() != null })
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        assertTrue(idleUntil { notifications.getNotification(4) != null })
        SignedInApp.open(MainActivity::class.java, shadowOf(notifications.getNotification(4).contentIntent).savedIntent).get()
        idleUntil { alarms.peekNextScheduledAlarm() == null && notifications.getNotification(4) == null }
        assertEquals(null, alarms.peekNextScheduledAlarm())
        assertEquals(null, notifications.getNotification(4))
    }
}
