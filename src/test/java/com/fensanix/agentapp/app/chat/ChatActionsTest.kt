package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's action bar (accept, ignore, block, unblock, join) and closing a chat from the menu. */
@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: Activity

    @Before
    fun signIn() {
        // The site's plan lets its agents unblock visitors.
        standIn.server.setFeature(1, "blacklist", 1)
        main = ChatScreen.signIn()
    }

    private fun attendees(chatId: Long) = ChatScreen.attendees(standIn.server, chatId)

    private fun confirm() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A visitor is blocked from the action bar, unblocked, the chat is accepted, and an own chat is closed from the menu. */
    @Test
    fun incomingChatIsBlockedAndAcceptedAndAChatClosed() {
        val chat = ChatScreen.open(main, 1002, 102).get()
        ChatScreen.shown(chat, R.id.chat_action_block).performClick()
        confirm()
        assertTrue(ChatScreen.waitFor { standIn.server.blacklisted(1, 102) })

        // The blocked visitor's chat offers unblocking first.
        val incoming = ChatScreen.open(main, 1002, 102).get()
        ChatScreen.shown(incoming, R.id.chat_action_unblock, loadedClient = 102).performClick()
        ChatScreen.shown(incoming, R.id.chat_action_accept).performClick()
        assertTrue(ChatScreen.waitFor { attendees(1002).contains(1L) })

        val own = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(own).contains("Hello, where is my order?") })
        assertTrue(shadowOf(own).clickMenuItem(R.id.chat_leave))
        confirm()
        assertTrue(ChatScreen.waitFor { standIn.server.chat(1, 1001)!!.get("closed")?.asBoolean == true })
        // The closed chat leaves Anna's lists for good (by the time a later visitor's message has come).
        standIn.server.clientSends(1, 1002, "message", "Still there?", null)
        assertTrue(ChatScreen.waitFor { JivoApplication.get().mMessagesRepository.getLastMessage(1002).value?.text == "Still there?" })
        assertEquals(listOf(false, false), listOf("inbox", "my").map { JivoApplication.get().mChatsRepository.getChatsList(it).value!!.items.contains(1001L) })
    }
}
