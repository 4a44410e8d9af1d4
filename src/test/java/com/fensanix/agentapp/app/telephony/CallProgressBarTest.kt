/*
 * Checks the call-in-progress bar. It stays hidden at the dial pad. Once DialPad.placeCall has
 * connected the agent and standIn.server.clientAnswers has answered, the bar and its timer show on
 * the main screen under the dial pad, and then in a chat opened from that screen.
 */
package com.fensanix.agentapp.app.telephony

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** While anna's call runs, the main screen and a chat show the call-in-progress bar. */
@RunWith(RobolectricTestRunner::class)
class CallProgressBarTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun aRunningCallShowsTheBarInTheMainScreenAndInAChat() {
        lateinit var main: Activity
        // DialPad.open returns the dial pad; the main activity comes out through the callback,
        // which runs before the dial pad is shown.
        val dialer = DialPad.open { main = it }
        val bar = main.findViewById<View>(com.fensanix.mobile.R.id.viewCallProgress)!!
        // The bar is GONE before any call, so a later VISIBLE can only come from this call.
        assertEquals(View.GONE, bar.visibility)
        val callId = DialPad.placeCall(dialer, standIn.server)
        standIn.server.clientAnswers(callId)
        // Both the bar and its chronometer must be visible. The wait is up to 60 s.
        assertTrue(waitFor(60) { bar.visibility == View.VISIBLE && main.findViewById<View>(R.id.view_call_progress_chrono)!!.visibility == View.VISIBLE })
        assertTrue(SignedInApp.texts(bar).contains(main.getString(R.string.Phone_Notification_Body)))
        // The label reads whole beside the timer.
        val label = main.findViewById<TextView>(R.id.view_call_progress_text)!!
        assertTrue(label.width >= label.paint.measureText(label.text.toString()))
        val chat = ChatScreen.open(main, 1001, 101).get()
        // The chat's bar has its own id (R.id.view_call_progress, not the main screen's
        // viewCallProgress), and it is polled because it may show only after open returns.
        assertTrue(waitFor { chat.findViewById<View>(R.id.view_call_progress)!!.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.view_call_progress_chrono)!!.visibility)
    }
}
