package com.fensanix.agentapp.app.telephony

import android.app.Activity
import android.view.View
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.hardware.AudioDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hold and Speaker on answered dial-pad calls: whether the call sends audio, and which device plays it. */
@RunWith(RobolectricTestRunner::class)
class CallAudioTest {
    @get:Rule val standIn = StandInRule()

    /** Places a call to [number] that the called person answers; returns its id once Speaker can be tapped. */
    private fun answered(screen: CallActivity, number: String): String {
        val callId = DialPad.placeCall(screen, standIn.server, number)
        standIn.server.clientAnswers(callId)
        assertTrue(waitFor(60) { screen.findViewById<View>(R.id.view_call_loud)?.isEnabled == true })
        return callId
    }

    private fun device() = Melbevex.getAudioDeviceManager().activeDevice

    @Test
    fun holdStopsTheAudioAndSpeakerDoesNotOutliveTheCall() {
        lateinit var main: Activity
        val first = DialPad.open { main = it }
        val callId = answered(first, "5551234")
        val hold = first.findViewById<View>(R.id.view_call_hold)!!
        hold.performClick()
        assertTrue(waitFor { hold.isSelected && !standIn.server.callSendsAudio(callId) })
        hold.performClick()
        assertTrue(waitFor { !hold.isSelected && standIn.server.callSendsAudio(callId) })
        val loud = first.findViewById<View>(R.id.view_call_loud)!!
        loud.performClick()
        assertTrue(waitFor { loud.isSelected && device() == AudioDevice.SPEAKER })
        first.findViewById<View>(R.id.view_call_decline)!!.performClick()
        assertTrue(waitFor(60) { standIn.server.callStatus(callId) == "end" && first.isFinishing })
        // The finished screen closes, as on a device.
        SignedInApp.controllerOf(first).pause().stop().destroy()

        // The next call plays on the earpiece, as its Speaker shows; Speaker moves it there and back.
        val next = DialPad.show(shadowOf(main).clickMenuItem(com.fensanix.mobile.R.id.action_call).let { shadowOf(main).nextStartedActivity })
        answered(next, "5559876")
        val nextLoud = next.findViewById<View>(R.id.view_call_loud)!!
        assertFalse(nextLoud.isSelected)
        assertEquals(AudioDevice.EARPIECE, device())
        nextLoud.performClick()
        assertTrue(waitFor { nextLoud.isSelected && device() == AudioDevice.SPEAKER })
        nextLoud.performClick()
        assertTrue(waitFor { !nextLoud.isSelected && device() == AudioDevice.EARPIECE })
    }
}
