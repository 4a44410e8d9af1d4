package com.fensanix.agentapp.app.chat

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.transfer.TransferActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Transfer of a chat to a group with a comment (TransferActivity, its groups page). */
@RunWith(RobolectricTestRunner::class)
class TransferToGroupTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun chatIsTransferredToAGroupWithAComment() {
        val chat = OpenedChat(main, 1001, 101).activity
        TransferActivity.show(main, 1001, 101, longArrayOf(1))
        val transfer = ChatScreen.next(main, TransferActivity::class.java)
        val tabs = transfer.findViewById<TabLayout>(R.id.tabs)!!
        tabs.getTabAt(1)!!.select()
        ChatScreen.idle(500)
        assertTrue(ChatScreen.texts(transfer).toString(), ChatScreen.waitFor { ChatScreen.find(transfer.window.decorView, "Sales") != null })
        ChatScreen.clickRow(transfer, "Sales")
        transfer.findViewById<EditText>(R.id.commentEdit)!!.setText("Wants a discount")
        transfer.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_transfer, 0)
        // The group's other member (Carla) is invited with the comment; the chat stays with its agent.
        fun attendee(id: Long) = standIn.server.chat(1, 1001)!!.getAsJsonArray("attendees").map { it.asJsonObject }
            .firstOrNull { it.get("agent_id").asLong == id }
        assertTrue(standIn.server.chat(1, 1001).toString(), ChatScreen.waitFor { attendee(3) != null })
        assertEquals("invited" to "Wants a discount", attendee(3)!!.get("rel").asString to attendee(3)!!.get("comment").asString)
        assertTrue(ChatScreen.waitFor { transfer.isFinishing })
        // Once Carla takes it, the open chat notes her join at Anna's request, with the comment.
        standIn.server.agentJoins(1, 1001, 3)
        assertTrue(ChatScreen.texts(chat).toString(), ChatScreen.waitFor {
            ChatScreen.find(chat.window.decorView, "Carla Secure joined the chat at the request of Anna Owner", prefix = true)?.text?.endsWith("\u00ABWants a discount\u00BB") == true
        })
    }
}
