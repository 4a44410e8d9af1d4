/*
 * Feeds push payloads straight into FirebasePushReceiver and checks three things: what the
 * notification manager shows, what a tap starts, and which pushes the rule's server records as
 * delivered. Before each test an agent signs in, the main screen opens and
 * orderedPushesStartAsOnTheDevice runs, so pushes arrive only after that setup. The config
 * installs a custom application class and a recording job scheduler shadow.
 */
package com.fensanix.agentapp.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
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

/** System, test and work-time pushes, as the push service hands them to the app, with an agent signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class PushKindsTest {
    @get:Rule val standIn = StandInRule()
    private val app get() = JivoApplication.get()
    /**
     * These are getters, so each read reaches the current test's application and its notification
     * manager shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun signIn() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        orderedPushesStartAsOnTheDevice()
    }

    /**
     * Each push builds and creates a fresh receiver service, and the JSON payload travels in the
     * data map's "u" entry.
     */
    private fun push(data: Map<String, String>) =
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage("sender", data))

    @Test
    fun systemTestAndWorkTimePushesShowTheirNotifications() {
        push(mapOf("title" to "Service", "u" to """{"message_type":"system_notification","push_id":"s-1","site_id":1,"agent_id":1,
            "title":"Planned works","message":"Tonight at 2:00","url":"https://status.example.test/works"}"""))
        push(mapOf("title" to "Test", "u" to """{"message_type":"test_notification","push_id":"t-1","site_id":1,"agent_id":1,"message":"It works"}"""))
        push(mapOf("u" to """{"message_type":"work_time_start","site_id":1,"agent_id":1}"""))
        idleUntil { notifications.allNotifications.size == 3 }
        val shown = notifications.allNotifications.associate {
            it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        // The shown titles come from the JSON, not from the data map's "title". The system push
        // shows "Planned works". The test push has no JSON title and falls back to the app name.
        // The work-time push takes both its title and its text from string resources.
        assertEquals(mapOf("Planned works" to "Tonight at 2:00", app.getString(com.fensanix.agentapp.app.R.string.app_name) to "It works",
            app.getString(com.fensanix.agentapp.app.R.string.Push_WorkTime_Start_Title) to app.getString(com.fensanix.agentapp.app.R.string.Push_WorkTime_Start_Description)), shown)
        // Tapping the system notice opens its link in a browser: a VIEW of the link, not pinned to the app.
        notifications.allNotifications.first { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Planned works" }.contentIntent.send()
        // Drains started activities up to the first VIEW, since other starts may be queued ahead
        // of it.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(listOf("https://status.example.test/works", null), listOf(opened.dataString, opened.`package`))
        idleUntil { standIn.server.deliveredPushes().size == 2 }
        // Entries read site:agent:push_id, so site 1, agent 1 and push s-1 give "1:1:s-1". The
        // work-time push carries no push_id and adds no entry.
        assertEquals(setOf("1:1:s-1", "1:1:t-1"), standIn.server.deliveredPushes().toSet())
    }

    @Test
    fun anEarlierNotificationStillOpensTheAppAfterALaterOneIsShown() {
        push(mapOf("title" to "Test", "u" to """{"message_type":"test_notification","push_id":"t-1","site_id":1,"agent_id":1,"message":"It works"}"""))
        push(mapOf("u" to """{"message_type":"work_time_start","site_id":1,"agent_id":1}"""))
        idleUntil { notifications.allNotifications.size == 2 }
        // Drains the activities started during sign-in, so the list below holds only what the two
        // taps start.
        while (shadowOf(app).nextStartedActivity != null) continue
        // Tapping either of them, in any order, opens the main screen.
        notifications.allNotifications.forEach { it.contentIntent.send() }
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf(MainActivity::class.java.name, MainActivity::class.java.name), opened.map { it.component?.className })
    }
}
