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

    /** The unread count a chat row shows ("" while it shows none). */
    private fun count(name: String): String {
        var row: View = ChatScreen.find(page(), name) ?: return ""
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row.findViewById<android.widget.TextView>(R.id.count)!!.let { if (it.isShown) it.text.toString() else "" }
    }

    /**
     * A visitor's new chat lists the service's unread count and opens, and so does one that arrives while the agent is
     * signed in; a chat the service offers nobody stays out of the inbox; an agent of a site that shows others' chats
     * opens another agent's chat from the archive.
     */
    @Test
    fun aVisitorsNewChatShowsItsUnreadCountAndOthersChatsOpenFromTheArchive() {
        val chatId = app.server.addClientChat(1, 11, "Nina New", "Hello", 0, 0)
        app.server.clientWrites(1, chatId, "Anyone there?")
        app.server.addClientChat(1, 11, "Jonas Weber", "Hi there", 0, 0)
        app.start("boris@demo.test")
        assertTrue(app.texts(page()).toString(), app.waitFor { count("Nina New") == "2" })
        assertTrue(app.texts(page()).toString(), ChatScreen.find(page(), "Jonas Weber") == null)
        // A chat that a visitor's message offers while the agent is signed in counts each message.
        val later = app.server.addClientChat(1, 11, "Olga Late", "Hello", 0, 0)
        app.server.clientWrites(1, later, "Is anyone there?")
        assertTrue(app.texts(page()).toString(), app.waitFor { count("Olga Late") == "2" })
        app.server.clientWrites(1, later, "Hello?")
        assertTrue(app.texts(page()).toString(), app.waitFor { count("Olga Late") == "3" })
        // The new chat, offered to the site's agents, opens and stays open.
        app.click(page(), "Nina New")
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
