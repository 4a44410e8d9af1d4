package com.fensanix.agentapp.app.connect

import android.view.View
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.chat.OpenedChat
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.mobile.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** Signed in with a seeded agent, the main screen shows that agent's chats: inbox and my chats. */
@RunWith(RobolectricTestRunner::class)
class SignedInMainScreenTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun theMainScreenShowsTheAgentsInboxAndMyChats() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val screen = main.window.decorView
        // The unassigned visitor chat of site 1 is in the inbox.
        assertTrue(texts(screen).toString(), waitFor { "Maria Petrova" in texts(screen) })
        assertEquals(View.GONE, main.findViewById<View>(R.id.networkState)!!.visibility)
        // Anna's own chat is under "my chats".
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        assertTrue(texts(screen).toString(), waitFor { "Visitor 101" in texts(screen) && "Maria Petrova" !in texts(screen) })
        // Behind the lists: the chats repository holds both client chats, Room the team chat.
        val app = JivoApplication.get()
        assertEquals(listOf(1001L, 1002L), listOf(1001L, 1002L).filter { app.mChatsRepository.getChat(it).value != null })
        assertNotNull(Executors.newSingleThreadExecutor().submit<Any?> { app.mAppDatabase.chatDao().getChatSync(2001) }.get())
        // Boris joins Anna's chat: the row shows the join as the chat's update words it, at the time it came.
        fun at() = java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(standIn.server.messages(1001).last().get("created_ts").asLong * 1000))
        standIn.server.agentJoins(1, 1001, 2)
        val joined = main.getString(R.string.Chat_System_JoinedGroup, "Boris Agent") + " " + at()
        assertTrue(texts(screen).toString(), waitFor { joined in texts(screen) })
        // He hands it over to Carla: the row shows that note.
        standIn.server.agentTransfers(1, 1001, 2, 3)
        val transferred = main.getString(R.string.Chat_System_Assist_AgentToAgent, "Carla Secure", "Boris Agent") + " " + at()
        assertTrue(texts(screen).toString(), waitFor { transferred in texts(screen) })
        // Anna accepts Maria's chat: it comes to My chats with her name (what the service sent before a later
        // visitor's message has reached the app by then).
        ChatScreen.shown(OpenedChat(main, 1002, 102).activity, R.id.chat_action_accept).performClick()
        assertTrue(waitFor { 1L in ChatScreen.attendees(standIn.server, 1002) })
        standIn.server.clientSends(1, 1001, "message", "Any news?", null)
        assertTrue(waitFor { app.mMessagesRepository.getLastMessage(1001).value?.text == "Any news?" })
        assertTrue(texts(screen).toString(), waitFor { "Maria Petrova" in texts(screen) })
    }
}
