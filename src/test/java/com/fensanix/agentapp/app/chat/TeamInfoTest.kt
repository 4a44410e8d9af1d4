package com.fensanix.agentapp.app.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The info panel of chats reached from the Team tab: a group's members, an agent's info. */
@RunWith(RobolectricTestRunner::class)
class TeamInfoTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    /** Opens the Team tab and taps the row that shows [text]; returns the chat screen it starts. */
    private fun openFromTeam(text: String): ChatActivity {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.team)!!.performClick()
        app.settle()
        val page = app.main.findViewById<View>(R.id.mainNavHost)!!
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        var step = 0
        assertTrue(app.texts(page).toString(), app.waitFor {
            // The list is walked from its top until the row shows.
            list.scrollToPosition(step++ % ((list.adapter?.itemCount ?: 0) + 1))
            ChatScreen.find(page, text, prefix = true) != null
        })
        var row: View = ChatScreen.find(page, text, prefix = true)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.settle()
        return ChatScreen.start(ChatActivity::class.java, app.nextStarted()!!)
    }

    /** Taps the chat's title (the toolbar) that shows [title]: it opens the info panel. */
    private fun openInfo(chat: ChatActivity, title: String): View {
        val toolbar = chat.findViewById<View>(R.id.toolbar)!!
        assertTrue(app.texts(toolbar).toString(), app.waitFor { ChatScreen.find(toolbar, title, prefix = true) != null })
        toolbar.findViewById<View>(R.id.infoView)!!.performClick()
        val info = chat.findViewById<View>(R.id.infoHost)!!
        // The drawer slides open while the window is drawn.
        repeat(20) {
            chat.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
            app.settle(1)
        }
        return info
    }

    /** A group chat opened from the Team tab: its info panel lists the group's members; an agent's shows the agent. */
    @Test
    @Config(qualifiers = "land")
    fun groupAndAgentInfoShowTheirPeople() {
        val chat = openFromTeam("General")
        val info = openInfo(chat, "General")
        // The panel is opaque over the chat.
        assertTrue(info.background?.opacity == android.graphics.PixelFormat.OPAQUE)
        assertTrue(app.texts(info).toString(), app.waitFor { app.texts(info).contains("3 members") })
        val list = info.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // Four sections, then a row for each of the three members.
        assertTrue(app.waitFor { list.adapter?.itemCount == 7 })
        list.scrollToPosition(6)
        // A member's row shows the name once the agent is read from the database.
        assertTrue(app.texts(info).toString(), app.waitFor { listOf("Boris Agent", "Carla Secure").all { n -> app.texts(info).any { it.startsWith(n) } } })

        // An agent opened from the Team tab: the panel shows the agent and the groups they belong to.
        val agentChat = openFromTeam("Boris Agent")
        val agentInfo = openInfo(agentChat, "Boris")
        assertTrue(app.texts(agentInfo).toString(), app.waitFor { app.texts(agentInfo).let { t -> t.any { it.startsWith("Boris Agent") } && "Support" in t } })
        // This panel has no menu: scrolling its list down and back up (the phone is turned sideways, so the list is
        // longer than the panel) keeps it hidden.
        val agentList = agentInfo.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        agentList.scrollBy(0, 100)
        app.settle()
        assertTrue(agentList.computeVerticalScrollOffset() > 0)
        agentList.scrollBy(0, -100)
        app.settle()
        assertFalse(agentInfo.findViewById<View>(R.id.menu)!!.isShown)
    }
}
