package com.fensanix.mobile.ui.page

import android.content.Intent
import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox and my-chats lists: tapping a chat opens it; an agent without chats sees the empty state and shares the install instructions or tests a site. */
@RunWith(RobolectricTestRunner::class)
class ChatListsTest {
    private val app = SignedInMain()

    @After
    fun stop() = app.stop()

    private fun page() = app.main.findViewById<View>(R.id.contactCenterHost)!!

    @Test
    fun tappingAnInboxChatOpensTheChatScreen() {
        app.start()
        assertTrue(app.texts(page()).toString(), app.waitFor { app.find(page(), "Maria Petrova") != null })
        app.click(page(), "Maria Petrova")
        val chat = app.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(1002L, chat.extras!!.keySet().map { chat.extras!!.get(it) }.filterIsInstance<Number>().map { it.toLong() }.first { it == 1002L })
    }

    @Test
    fun anEmptyInboxShowsItsPlaceholderAndTheInstructionsButton() {
        // Dina's site has no chats.
        app.start("dina@other.test")
        assertTrue(app.texts(page()).toString(), app.waitFor { app.texts(page()).contains(app.main.getString(R.string.Inbox_List_Placeholder)) })
        val send = page().findViewById<View>(R.id.sendInstruction)!!
        assertEquals(View.VISIBLE, send.visibility)
        // The service has told of no site of hers yet: the app says so instead of sharing.
        send.performClick()
        app.settle()
        assertEquals("There is no registered sites", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
