package com.fensanix.agentapp.app.chat

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.transfer.TransferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Transfer of a chat to an agent or a group, with a comment (TransferActivity). */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun chatIsTransferredToAnAgentWithAComment() {
        val chat = OpenedChat(main, 1001, 101).activity
        TransferActivity.show(main, 1001, 101, longArrayOf(1))
        val transfer = ChatScreen.next(main, TransferActivity::class.java)
        assertTrue(ChatScreen.texts(transfer).toString(), ChatScreen.waitFor { ChatScreen.find(transfer.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(transfer, "Boris Agent")
        transfer.findViewById<EditText>(R.id.commentEdit)!!.setText("VIP client")
        transfer.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_transfer, 0)
        fun attendees() = ChatScreen.attendees(standIn.server, 1001)
        assertTrue(standIn.server.chat(1, 1001).toString(), ChatScreen.waitFor { attendees() == listOf(2L) })
        // The note is the join of the agent it went to, at the request of the one who transferred it.
        val note = standIn.server.messages(1001).last()
        assertEquals(listOf("join", "VIP client", 2L, 1L), listOf(note.get("type").asString, note.get("text").asString,
            note.get("from_id").asLong, note.getAsJsonObject("body").get("by_agent").asLong))
        assertTrue(ChatScreen.waitFor { transfer.isFinishing })
        // The open chat says who took it.
        val taken = chat.getString(R.string.Chat_System_Invitation_CancelByAgent, "Boris Agent")
        assertTrue(ChatScreen.texts(chat).toString(), ChatScreen.waitFor { ChatScreen.find(chat.window.decorView, taken) != null })
    }
}
