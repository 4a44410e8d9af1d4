package com.fensanix.agentapp.app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Messages and a lost connection: one sent while the network silently drops is marked as failed (its bubble dims) and is
 * not sent again; one written while the socket is down waits and is sent once the connection is back.
 */
@RunWith(RobolectricTestRunner::class)
class FailedMessageTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun messageLostWithTheConnectionIsShownAsFailed() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(c.screen).contains("Hi! Let me check.") })

        standIn.server.dropSockets()
        val input = c.activity.findViewById<ViewGroup>(R.id.send)!!.getChildAt(0)
        fun send(text: String) {
            input.findViewById<EditText>(R.id.edit)!!.setText(text)
            input.findViewById<View>(R.id.send)!!.performClick()
        }
        send("Are you still there?")
        val adapter = c.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!!.adapter as MessagesRecyclerAdapter
        fun status(text: String = "Are you still there?") = adapter.messages.firstOrNull { it.message?.text == text }?.message?.status
        assertTrue(SignedInApp.waitFor { status() != null })

        // The keep-alive ping goes unanswered and the socket closes (it reopens 3 s later).
        assertTrue(SignedInApp.waitFor(40) { !ApiSocket.isActive() })
        // Written while the socket is down, the message shows and waits: the looper's clock stands still until it shows,
        // so the socket cannot reopen first however slow the app's threads are.
        send("Back online?")
        assertTrue(SignedInApp.waitFor(10, 0) { status("Back online?") != null })
        assertFalse(standIn.server.messages(1001).any { it.get("text").asString == "Back online?" })
        // The message that was waiting when the connection went is marked failed.
        assertTrue(SignedInApp.waitFor(40) { MessageStatusType.LOCAL_ERROR.`is`(status()) })
        fun bubble(text: String = "Are you still there?"): View? = find(c.screen) { it is TextView && it.text.toString() == text }?.let { var v: View = it; while (v.id != R.id.frame) v = v.parent as View; v }
        assertTrue(SignedInApp.waitFor { bubble()?.alpha == 0.5f })
        // The socket reopens and the waiting message goes out over it; its bubble shows it sent (the app's own mark or the
        // status of the service's copy that comes back to the sender, which replaces it). From the reopen on, the looper's
        // clock runs behind the wall clock, so the new socket's pong timeout leaves the service as long as on a device.
        assertTrue(SignedInApp.waitFor { ApiSocket.isActive() })
        assertTrue(status("Back online?").toString(), SignedInApp.waitFor(30, 10) { bubble("Back online?")?.alpha == 1f })
        assertTrue(standIn.server.messages(1001).any { it.get("text").asString == "Back online?" })
        // The failed message is not sent again.
        assertFalse(standIn.server.messages(1001).any { it.get("text").asString == "Are you still there?" })
        assertEquals(0.5f, bubble()!!.alpha)
    }
}
