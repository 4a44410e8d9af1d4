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
        TransferActivity.show(main, 1001, 101, longArrayOf(1))
        val transfer = ChatScreen.next(main, TransferActivity::class.java)
        assertTrue(ChatScreen.texts(transfer).toString(), ChatScreen.waitFor { ChatScreen.find(transfer.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(transfer, "Boris Agent")
        transfer.findViewById<EditText>(R.id.commentEdit)!!.setText("VIP client")
        transfer.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_transfer, 0)
        fun attendees() = ChatScreen.attendees(standIn.server, 1001)
        assertTrue(standIn.server.chat(1, 1001).toString(), ChatScreen.waitFor { attendees() == listOf(2L) })
        val note = standIn.server.messages(1001).last()
        assertEquals("transfer" to "VIP client", note.get("type").asString to note.get("text").asString)
        assertTrue(ChatScreen.waitFor { transfer.isFinishing })
    }
}
