/*
 * Accepts an incoming call that arrives as a push. Unlike CallPushTest, it grants the microphone
 * and leaves the connection up. The payload from standIn.server.incomingCall goes straight to
 * FirebasePushReceiver.onMessageReceived, and the CallActivity intent it starts is opened. The
 * accept button is found by its accessibility text and tapped. The call must then reach
 * "agent_connected" with the timer shown. Finally, the server's client leg must be connected and
 * transfer must be enabled.
 */
package com.fensanix.agentapp.app.telephony

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.connect.open
import com.fensanix.agentapp.app.push.callSoundsPlayable
import com.fensanix.agentapp.app.push.orderedPushesStartAsOnTheDevice
import com.fensanix.agentapp.app.util.JivoStringUtils
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.FirebasePushReceiver

/** anna accepts a phone call that comes in as a push while she is signed in. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallAcceptTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun acceptingConnectsTheCall() {
        // Sounds, the broadcast start code and the microphone grant are set before sign-in, so
        // they are in place before the call arrives.
        callSoundsPlayable()
        orderedPushesStartAsOnTheDevice()
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val payload = standIn.server.incomingCall(1, 1, "+15551234567")
        // The call id is the first "call_id" string value in the JSON payload; !! fails the test
        // if there is none.
        val callId = Regex("\"call_id\":\"([^\"]+)\"").find(payload)!!.groupValues[1]
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage("sender", mapOf("u" to payload)))
        var started: Intent? = null
        // Each poll pops one started activity. Only a CallActivity intent ends the wait, and it is
        // kept in started.
        assertTrue(waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }?.also { started = it } != null })
        val screen = SignedInApp.open(Robolectric.buildActivity(CallActivity::class.java, started))
        // It rings with the caller's number and the call's kind.
        assertTrue(waitFor { screen.findViewById<View>(R.id.view_call_accept)?.isShown == true &&
            screen.findViewById<TextView>(R.id.view_call_name)?.text.toString() == JivoStringUtils.formatPhoneNumber("+15551234567") &&
            screen.findViewById<TextView>(R.id.view_call_type)?.text.toString() == screen.getString(R.string.Message_Call_Type_Incoming) })
        // described looks views up by accessibility text. The accept view must be the only match.
        val answer = SignedInApp.described(screen.window.decorView, screen.getString(R.string.Telephony_Call_Accept))
        assertEquals(listOf(screen.findViewById<View>(R.id.view_call_accept)), answer)
        answer.single().performClick()
        // "agent_connected" is the agent's side, with the timer showing. The caller's leg is
        // checked next.
        assertTrue(waitFor(30) { standIn.server.callStatus(callId) == "agent_connected" && screen.findViewById<View>(R.id.view_call_timer)?.isShown == true })
        // The service's VoIP leg reaches the app, which answers it: the caller is connected and the call runs.
        assertTrue(waitFor(60) { standIn.server.clientConnected(callId) && screen.findViewById<View>(R.id.view_call_transfer)?.isEnabled == true })
    }
}
