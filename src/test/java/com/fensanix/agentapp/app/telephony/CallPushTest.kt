package com.fensanix.agentapp.app.telephony

import android.app.NotificationManager
import android.content.Context
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.push.DeviceOrderApplication
import com.fensanix.agentapp.app.push.RecordingJobScheduler
import com.fensanix.agentapp.app.push.SignedInAgent
import com.fensanix.agentapp.app.push.idleUntil
import com.fensanix.agentapp.app.push.orderedPushesStartAsOnTheDevice
import com.fensanix.standin.StandInServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.FirebasePushReceiver

/** A call push while the agent is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class CallPushTest {
    private val server = StandInServer()
    private val app get() = JivoApplication.get()
    private lateinit var agent: SignedInAgent

    @Before
    fun signIn() {
        server.start()
        agent = SignedInAgent(server)
        orderedPushesStartAsOnTheDevice()
    }

    @After
    fun stop() {
        agent.close()
        server.shutdown()
    }

    @Test
    fun callPushOpensTheCallScreen() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage("sender", mapOf(
            "u" to """{"message_type":"call_invite","event":"call_invite","call_id":"call-9","agent_id":1,"site_id":1,"client_id":"101",
                "client_name":"Visitor 101","phone":"+15551234567","token":"t","webhook_url":"http://${server.hostAndPort()}/telephony/webhook"}"""
        )))
        var started: android.content.Intent? = null
        idleUntil { (shadowOf(app).nextStartedActivity ?: shadowOf(agent.main).nextStartedActivity)?.also { started = it }?.component?.className == CallActivity::class.java.name }
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        println("STARTED " + started + " NOTIF " + nm.allNotifications.map { it.extras.toString() + " full=" + it.fullScreenIntent })
        assertEquals(CallActivity::class.java.name, started?.component?.className)
    }
}
