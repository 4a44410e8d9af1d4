package com.fensanix.agentapp.app.telephony

import android.view.View
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call from the dial pad: its progress, DTMF tones, hanging up. */
@RunWith(RobolectricTestRunner::class)
class DialPadCallTest {
    private val server = StandInServer().apply { start() }

    @After
    fun stop() {
        SignedInApp.finish()
        server.shutdown()
    }

    @Test
    fun placingACallShowsItsProgressSendsTonesAndHangsUp() {
        val screen = DialPad.open(server)
        val callId = DialPad.placeCall(screen, server)
        screen.findViewById<View>(R.id.view_call_dialpad)!!.performClick()
        screen.findViewById<View>(R.id.nine)!!.performClick()
        assertTrue(waitFor { server.callTones(callId) == "9" })
        screen.findViewById<View>(R.id.view_call_decline)!!.performClick()
        assertTrue(waitFor(15) { server.callStatus(callId) == "end" })
        assertTrue(waitFor(60) { screen.isFinishing })
    }
}
