package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.mobile.R
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's action bar (accept, ignore, block, unblock, join) and closing a chat from the menu. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    private val server = StandInServer()
    private lateinit var main: Activity

    @Before
    fun signIn() {
        server.start()
        main = ChatScreen.signIn(server)
    }

    @After
    fun stop() {
        ChatScreen.closeAll()
        server.shutdown()
    }

    private fun attendees(chatId: Long) =
        server.chat(1, chatId)!!.getAsJsonArray("attendees").map { it.asJsonObject.get("agent_id").asLong }

    private fun button(chat: Activity, id: Int): View {
        val view = chat.findViewById<View>(id)!!
        assertTrue(ChatScreen.texts(chat).toString(), ChatScreen.waitFor { view.isShown })
        return view
    }

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun incomingChatIsAccepted() {
        val chat = ChatScreen.open(main, 1002, 102).get()
        button(chat, R.id.chat_action_accept).performClick()
        assertTrue(ChatScreen.waitFor { attendees(1002).contains(1L) })
        assertTrue(ChatScreen.waitFor { !chat.findViewById<View>(R.id.chat_action_accept)!!.isShown })
    }

    @Test
    fun incomingChatIsIgnored() {
        val chat = ChatScreen.open(main, 1002, 102).get()
        button(chat, R.id.chat_action_ignore).performClick()
        assertTrue(ChatScreen.waitFor { !chat.findViewById<View>(R.id.chat_action_ignore)!!.isShown })
        assertFalse(attendees(1002).contains(1L))
    }

    @Test
    fun visitorIsBlockedAndUnblocked() {
        val chat = ChatScreen.open(main, 1002, 102).get()
        button(chat, R.id.chat_action_block).performClick()
        confirm()
        assertTrue(ChatScreen.waitFor { server.blacklisted(1, 102) })
        assertTrue(ChatScreen.waitFor { chat.isFinishing })

        val again = ChatScreen.open(main, 1002, 102).get()
        button(again, R.id.chat_action_unblock).performClick()
        assertTrue(ChatScreen.waitFor { !server.blacklisted(1, 102) })
    }

    @Test
    fun archivedChatOfAnotherAgentIsJoined() {
        ChatActivity.start(main, 1003, 103, false, true)
        val chat = ChatScreen.next(main, ChatActivity::class.java)
        button(chat, R.id.chat_action_join).performClick()
        assertTrue(ChatScreen.waitFor { attendees(1003).contains(1L) })
    }

    @Test
    fun chatIsClosedFromTheMenu() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        assertTrue(shadowOf(chat).clickMenuItem(R.id.chat_leave))
        confirm()
        assertTrue(ChatScreen.waitFor { server.chat(1, 1001)!!.get("closed")?.asBoolean == true })
        assertEquals(emptyList<Long>(), attendees(1001))
    }
}
