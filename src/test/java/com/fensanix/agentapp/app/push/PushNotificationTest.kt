/*
 * Checks client-message pushes, reminder pushes and test pushes requested from the settings, end
 * to end. Payloads go straight into FirebasePushReceiver. The test then reads the notification
 * manager's shadow, the pending intents of what is shown, and the pushes the rule's server records
 * as delivered. Before each test an agent signs in, the main screen opens and
 * orderedPushesStartAsOnTheDevice runs. Message notifications gather one text line per message,
 * newest first, until they are dismissed.
 */
package com.fensanix.agentapp.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.agentapp.app.preference.screen.NotificationPreferenceFragment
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

/** Pushes as the push service hands them to the app's FirebasePushReceiver, with an agent signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class PushNotificationTest {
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

    /**
     * Builds a client_message payload for chat 1001 from client 101, with the badge count 3 in
     * both the data map and the JSON. The pushId defaults to empty.
     */
    private fun clientMessage(msgId: Int, text: String, pushId: String = "") = mapOf(
        "title" to "Visitor 101",
        "jv_badges" to "3",
        "u" to """{"message_type":"client_message","site_id":1,"agent_id":1,"push_id":"$pushId","badges":3,
            "chat":{"chat_id":1001,"client":{"client_id":101,"display_name":"Visitor 101"}},"client":{"client_id":101,"display_name":"Visitor 101"},
            "message":{"msg_id":$msgId,"chat_id":1001,"text":"$text","from":"Visitor 101","from_id":101}}"""
    )

    /**
     * Reads the inbox-style text lines, one per message, trimmed, and fails on a notification that
     * has none.
     */
    private fun lines(n: Notification) = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString().trim() }

    @Test
    fun aTestPushAskedInTheSettingsIsShown() {
        val settings = SignedInApp.open(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).get()
        // This is a lambda because the fragment in the content root is replaced when a sub-screen
        // opens.
        val screen = { settings.supportFragmentManager.findFragmentById(R.id.act_content_root) as PreferenceFragmentCompat }
        screen().findPreference<Preference>("prefs_notifications")!!.performClick()
        assertTrue(idleUntil { screen() is NotificationPreferenceFragment })
        screen().findPreference<Preference>(settings.getString(R.string.prefs_key_test_push))!!.performClick()
        // The push service brings the service's test push to the device, which shows it.
        idleUntil { deliverPushServiceEvents(); notifications.allNotifications.isNotEmpty() }
        assertEquals("Ю-хуу! Все зеленое! :)", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun messagePushShowsANotificationThatOpensTheChat() {
        push(clientMessage(5, "Where is my order?", pushId = "p-77"))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val n = notifications.allNotifications.single()
        assertEquals(listOf("Where is my order?"), lines(n))
        assertEquals(3, n.number) // the launcher badge count
        // The push was reported delivered to the service.
        idleUntil { standIn.server.deliveredPushes().isNotEmpty() }
        assertEquals(listOf("1:1:p-77"), standIn.server.deliveredPushes())

        // Tapping it opens the main screen, which hands on to that chat.
        val main = SignedInApp.open(MainActivity::class.java, shadowOf(n.contentIntent).savedIntent).get()
        // Skips started intents without a component until it reaches the explicit one that hands
        // on to the chat.
        val next = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        assertEquals(1001, next.getIntExtra(ChatActivity.ARG_CHAT_ID, 0))
    }

    @Test
    fun aDismissedNotificationForgetsItsMessages() {
        push(clientMessage(5, "first"))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        push(clientMessage(6, "second"))
        idleUntil { notifications.allNotifications.singleOrNull()?.let { lines(it).size == 2 } == true }
        // Newest first: message 6 sits above message 5 in the same notification.
        assertEquals(listOf("second", "first"), lines(notifications.allNotifications.single()))

        // The user swipes it away: its delete intent reaches the app.
        notifications.allNotifications.single().deleteIntent.send()
        idleUntil { notifications.allNotifications.isEmpty() }
        assertTrue(notifications.allNotifications.isEmpty())

        // After the dismissal, the next message starts a fresh notification with one line, which
        // shows that "first" and "second" are gone.
        push(clientMessage(7, "third"))
        idleUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals(listOf("third"), lines(notifications.allNotifications.single()))
    }

    @Test
    fun reminderPushFindsItsChatAndOpensIt() {
        push(mapOf("u" to """{"message_type":"reminder_update","status":"fired","reminder_id":1,"text":"Call back about the order",
            "client_id":101,"agent_id":1,"site_id":1}"""))
        // The push queued a job that looks up the client's chat; the platform runs it.
        runEnqueuedJobWork()
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val n = notifications.allNotifications.single()
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Call back about the order"))
        // The content intent can hold several intents. The last one is the chat, with chat 1001
        // found for client 101.
        val chat = shadowOf(n.contentIntent).savedIntents.last()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(1001, chat.getIntExtra(ChatActivity.ARG_CHAT_ID, 0))
    }
}
