package com.fensanix.agentapp.app.features.archive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The archive loads its next page as the list is scrolled towards its end. */
@RunWith(RobolectricTestRunner::class)
class ArchivePagingTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var screen: ArchiveScreen

    @Before
    fun start() {
        // 60 chats of today on top of the 3 seeded ones: more than one page (50).
        for (i in 1..60) standIn.server.addClientChat(1, 11, "Client $i", "Question $i", 0, 0)
        screen = ArchiveScreen(SignedInApp.signInAndOpenMain("anna@demo.test"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Each row's second line is its chat's last message.
        screen.open("Client 1").shows("Question 1")
        val list = screen.archive.requireView().findViewById<RecyclerView>(R.id.list)!!
        SignedInApp.waitFor { list.adapter!!.itemCount == 50 }
        assertEquals(50, list.adapter!!.itemCount)
        // A pull reloads the first page; the next page then adds below where the list was scrolled.
        screen.pull()
        assertTrue(SignedInApp.waitFor { list.adapter!!.itemCount == 50 })
        list.scrollToPosition(45)
        SignedInApp.waitFor { list.adapter!!.itemCount == 63 }
        assertEquals(63, list.adapter!!.itemCount)
        screen.idle()
        val manager = list.layoutManager as LinearLayoutManager
        assertTrue(manager.findFirstVisibleItemPosition() > 0)
        // The user scrolls on to the end: the second page's rows follow, down to the oldest seeded chat, which opens.
        SignedInApp.waitFor(30) { list.scrollBy(0, list.height); manager.findLastVisibleItemPosition() == 62 }
        val last = manager.findViewByPosition(62)
        assertTrue("last row ${manager.findLastVisibleItemPosition()}", last != null && SignedInApp.texts(last).contains("Visitor 101"))
        last!!.performClick()
        screen.idle()
        assertEquals(1001, shadowOf(screen.main).nextStartedActivity.getIntExtra(ChatActivity.ARG_CHAT_ID, 0))
    }
}
