/*
 * Transfers an answered dial-pad call to another operator. Once transfer is enabled, tapping it
 * starts OperatorSelectActivity for a result. The test builds that activity from the recorded
 * intent and taps its first row. It then hands the picker's result code and intent back to the
 * call screen with receiveResult, since the test drives both activities itself. The server must
 * then report the call as "transferred", and the screen must show the app's transferred text.
 */
package com.fensanix.agentapp.app.telephony

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.connect.open
import com.fensanix.agentapp.app.team.OperatorSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A running call from the dial pad handed to another operator (the telephony REST client is built once per process: one test per class). */
@RunWith(RobolectricTestRunner::class)
class CallTransferTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun transferringTheCallToAnOperator() {
        val screen = DialPad.open()
        val callId = DialPad.placeCall(screen, standIn.server)
        standIn.server.clientAnswers(callId)
        // This waits up to 60 s after the answer for the transfer control to become enabled.
        assertTrue(waitFor(60) { screen.findViewById<View>(R.id.view_call_transfer)?.isEnabled == true })
        screen.findViewById<View>(R.id.view_call_transfer)!!.performClick()
        // The recorded request's intent is used both to build the picker and, later, to key the
        // result back to the call screen.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(OperatorSelectActivity::class.java.name, pick.intent.component?.className)
        val operators: Activity = SignedInApp.open(Robolectric.buildActivity(OperatorSelectActivity::class.java, pick.intent))
        val list = operators.findViewById<RecyclerView>(R.id.act_operator_select_recycler)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first row must be bound before its itemView can be clicked.
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })
        // Among all the texts in the list, "Boris Agent" must appear exactly once.
        assertEquals(listOf("Boris Agent"), SignedInApp.texts(list).filter { it == "Boris Agent" })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker's result code and intent, set by the row click, are read from its shadow.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(operators).resultCode, shadowOf(operators).resultIntent)
        assertTrue(waitFor { standIn.server.callStatus(callId) == "transferred" })
        // The call's end screen reads the end as a text of the app's own.
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.view_call_error)?.text.toString() == screen.getString(R.string.Phone_Call_Transferred) })
    }
}
