/*
 * Places a call through DialPad and reopens the in-call keypad. It sends the digit 9, and
 * standIn.server must record exactly "9" as the call's tones. It then hangs up and waits for the
 * server's "end" status and for the screen to finish.
 */
package com.fensanix.agentapp.app.telephony

import android.view.View
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call from the dial pad: its progress, DTMF tones, hanging up. */
@RunWith(RobolectricTestRunner::class)
class DialPadCallTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun placingACallShowsItsProgressSendsTonesAndHangsUp() {
        val screen = DialPad.open()
        val callId = DialPad.placeCall(screen, standIn.server)
        // The keypad is toggled open first, so the nine key can be tapped during the call.
        screen.findViewById<View>(R.id.view_call_dialpad)!!.performClick()
        screen.findViewById<View>(R.id.nine)!!.performClick()
        assertTrue(waitFor { standIn.server.callTones(callId) == "9" })
        screen.findViewById<View>(R.id.view_call_decline)!!.performClick()
        // The hang-up must reach the server within 15 s; the screen may take up to 60 s to finish.
        assertTrue(waitFor(15) { standIn.server.callStatus(callId) == "end" })
        assertTrue(waitFor(60) { screen.isFinishing })
    }
}
