/*
 * Drives an incoming call that reaches the app only as a push. Setup makes the call sounds
 * playable, signs anna in, and then registers the receiver that sets the ordered-broadcast start
 * code. incomingCallScreen drops the sockets, has standIn.server create the call, hands its
 * payload to FirebasePushReceiver and opens the CallActivity the push started.
 * rejectingAnIncomingCall waits for the ringing screen to fill in and taps the view described as
 * reject. It then expects the server to end the call and the screen to read "Call ended".
 */
package com.fensanix.agentapp.app.telephony

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import com.fensanix.agentapp.app.push.RecordingJobScheduler
import com.fensanix.agentapp.app.push.callSoundsPlayable
import com.fensanix.agentapp.app.push.idleUntil
import com.fensanix.agentapp.app.push.orderedPushesStartAsOnTheDevice
import com.fensanix.agentapp.app.util.JivoStringUtils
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

/** A call push while the agent is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class CallPushTest {
    @get:Rule val standIn = StandInRule()
    private val app get() = JivoApplication.get()
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        // The ring's media info is registered before sign-in, ahead of anything that could play
        // it.
        callSoundsPlayable()
        main = SignedInApp.signInAndOpenMain("anna@demo.test")
        // This runs after sign-in, against the running JivoApplication; its priority-1000 receiver
        // is set up before any push arrives.
        orderedPushesStartAsOnTheDevice()
    }

    /** The call comes in while the app's connection is down, and its push reaches the app; the call screen it opens is returned. */
    private fun incomingCallScreen(callId: (String) -> Unit): CallActivity {
        // With the connection down, the call can only reach the app through the push below.
        standIn.server.dropSockets()
        assertTrue(waitFor(30) { !ApiSocket.isActive() })
        val payload = standIn.server.incomingCall(1, 1, "+15551234567")
        // The call id is the first "call_id" string value in the JSON payload; !! fails the test
        // if the payload has none.
        callId(Regex("\"call_id\":\"([^\"]+)\"").find(payload)!!.groupValues[1])
        // The push is delivered by calling onMessageReceived directly on a created service, with
        // the payload under the key "u".
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage("sender", mapOf("u" to payload)))
        var started: Intent? = null
        // Each poll pops one started activity, and any that is not a CallActivity is dropped; the
        // matching intent is kept in started.
        idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }?.also { started = it } != null }
        // idleUntil's result is not checked, so this assert is what fails, with a null name, if no
        // CallActivity was started.
        assertEquals(CallActivity::class.java.name, started?.component?.className)
        val screen = SignedInApp.open(CallActivity::class.java, started).get()
        idleUntil { screen.findViewById<View>(R.id.view_call_accept)?.isShown == true }
        return screen
    }

    @Test
    fun rejectingAnIncomingCall() {
        var callId = ""
        // callId is filled through the callback before the screen is returned.
        val screen = incomingCallScreen { callId = it }
        // Once the app is connected again, it rings with the caller's number and the call's kind.
        assertTrue(waitFor(30) { screen.findViewById<TextView>(R.id.view_call_name)?.text.toString() == JivoStringUtils.formatPhoneNumber("+15551234567") &&
            screen.findViewById<TextView>(R.id.view_call_type)?.text.toString() == screen.getString(R.string.Message_Call_Type_Incoming) })
        // described finds views by their accessibility text. Only the decline view may carry the
        // reject text.
        val decline = SignedInApp.described(screen.window.decorView, screen.getString(R.string.Telephony_Call_Reject))
        assertEquals(listOf(screen.findViewById<View>(R.id.view_call_decline)), decline)
        decline.single().performClick()
        idleUntil { standIn.server.callStatus(callId) == "end" }
        // idleUntil's result is ignored, so the status is asserted here.
        assertEquals("end", standIn.server.callStatus(callId))
        // The agent's own decline is no error.
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.view_call_error)?.text.toString() == "Call ended" })
    }
}
