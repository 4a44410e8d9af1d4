/*
 * Drives one widget video call end to end. The main activity comes up through the dial pad and the
 * camera permission is granted. The chat of chat 1001 and client 101 is opened, and its video-call
 * button launches a CallActivity intent carrying the widget-call action, which the test then
 * builds and runs. Each phase is checked on the server and on screen together: agent_connected
 * with the connecting label, then video and timer once the client answers, then the end status
 * once the agent declines. The rule's server is the shared state that the test both drives and
 * polls.
 */
package com.fensanix.agentapp.app.telephony

import android.Manifest
import android.app.Activity
import android.view.View
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.connect.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A video call into the visitor's widget from a chat (site 1 has the video-calls module); bitmaps decode as on a device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetCallTest {
    /**
     * The rule owns the server for the whole test; the test calls callToClient, callStatus and
     * clientAnswers on that server to drive and observe the call.
     */
    @get:Rule val standIn = StandInRule()

    @Test
    fun aWidgetCallGoesFromConnectingToRunningToEnded() {
        lateinit var main: Activity
        DialPad.open { main = it }
        // The camera permission is granted on the application's shadow before the chat and call
        // screens are created, so any camera check those screens make already sees it granted.
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.CAMERA)
        val chat = ChatScreen.open(main, 1001, 101).get()
        // The button can appear only after the chat has loaded, so the test polls; the safe call
        // covers a moment when the view is not yet in the hierarchy.
        assertTrue(waitFor { chat.findViewById<View>(R.id.videoCallBtn)?.isShown == true })
        chat.findViewById<View>(R.id.videoCallBtn)!!.performClick()
        // Each nextStartedActivity call removes one recorded intent, so earlier intents are
        // skipped until CallActivity's turns up; if the queue runs dry, the sequence ends and
        // first throws NoSuchElementException.
        val started = generateSequence { shadowOf(chat).nextStartedActivity }.first { it.component?.className == CallActivity::class.java.name }
        assertEquals(CallActivity.ACTION_WIDGET_CALL, started.action)
        val screen = SignedInApp.open(Robolectric.buildActivity(CallActivity::class.java, started))
        // The call id is looked up again on every poll because callToClient is null until the call
        // reaches the server; the server status and the connecting label must both hold within 30
        // s.
        assertTrue(waitFor(30) { standIn.server.callToClient(101)?.let(standIn.server::callStatus) == "agent_connected" && screen.findViewById<View>(R.id.connectingLabel)?.isShown == true })
        val callId = standIn.server.callToClient(101)!!
        standIn.server.clientAnswers(callId)
        assertTrue(waitFor(60) { screen.findViewById<View>(R.id.video)?.isShown == true && screen.findViewById<View>(R.id.timer)?.isShown == true })
        screen.findViewById<View>(R.id.decline)!!.performClick()
        // After decline the decline button must be gone from the hierarchy, not just hidden, while
        // the timer stays on screen; the server status must also read end.
        assertTrue(waitFor(30) { standIn.server.callStatus(callId) == "end" && screen.findViewById<View>(R.id.decline) == null && screen.findViewById<View>(R.id.timer)?.isShown == true })
    }
}
