package com.fensanix.mobile.ui.page

import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor's new chat and another agent's chat, for an agent of a site that shows others' chats. A class of its own:
 * the app's process-wide state that [ChatListsTest]'s other tests leave behind keeps the archived chat's messages away.
 */
@RunWith(RobolectricTestRunner::class)
class OthersChatsTest {
    private val app = SignedInMain()

    @After
    fun stop() = app.stop()

    private fun page() = app.main.findViewById<View>(R.id.contactCenterHost)!!

    /** A visitor's new chat lists the service's unread count and opens; an agent of a site that shows others' chats opens another agent's chat from the archive. */
    @Test
    fun aVisitorsNewChatShowsItsUnreadCountAndOthersChatsOpenFromTheArchive() {
        val chatId = app.server.addClientChat(1, 11, "Nina New", "Hello", 0, 0)
        app.server.clientWrites(1, chatId, "Anyone there?")
        app.start("boris@demo.test")
        assertTrue(app.texts(page()).toString(), app.waitFor { ChatScreen.find(page(), "Nina New") != null })
        var row: View = ChatScreen.find(page(), "Nina New")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        assertTrue(app.texts(row).toString(), app.waitFor { row.findViewById<android.widget.TextView>(R.id.count)!!.let { it.isShown && it.text.toString() == "2" } })
        // The new chat, offered to the site's agents, opens and stays open.
        row.performClick()
        app.settle()
        val offered = ChatScreen.start(ChatActivity::class.java, app.nextStarted()!!)
        assertTrue(ChatScreen.texts(offered).toString(), app.waitFor { ChatScreen.texts(offered).contains("Anyone there?") })
        app.settle()
        assertTrue(!offered.isFinishing)
        // Anna's chat, opened from the archive: site 1 shows its agents others' chats.
        ChatActivity.start(app.main, 1001, 101, false, true)
        val chat = ChatScreen.start(ChatActivity::class.java, app.nextStarted()!!)
        assertTrue(ChatScreen.texts(chat).toString(), app.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        app.settle()
        assertTrue(!chat.isFinishing)
    }
}
