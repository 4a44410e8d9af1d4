package com.fensanix.agentapp.app.features.archive

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertTrue((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)
        // The second page holds the seeded, older chats.
        list.scrollToPosition(62)
        screen.shows("Ivan")
    }
}
