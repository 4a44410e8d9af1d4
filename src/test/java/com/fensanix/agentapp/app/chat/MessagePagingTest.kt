package com.fensanix.agentapp.app.chat

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An open chat with a long history shows its newest page; scrolling up loads the older messages. */
@RunWith(RobolectricTestRunner::class)
class MessagePagingTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun scrollingUpLoadsOlderMessages() {
        for (i in 1..70) standIn.server.clientWrites(1, 1001, "Line $i")
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        val list = c.activity.findViewById<RecyclerView>(R.id.list)!!
        fun loaded(text: String) = (list.adapter as MessagesRecyclerAdapter).messages.any { it.message?.text == text }
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(c.screen).contains("Line 70") })
        assertFalse(loaded("Hello, where is my order?"))

        // The list runs newest first from the bottom: its last position is the oldest loaded message.
        assertTrue(SignedInApp.waitFor(20) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            loaded("Hello, where is my order?")
        })
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(c.screen).contains("Hello, where is my order?") })
    }
}
