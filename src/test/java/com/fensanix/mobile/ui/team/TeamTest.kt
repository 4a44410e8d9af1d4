package com.fensanix.mobile.ui.team

import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The team page: the site's agents and groups; tapping an agent opens the team chat with them. */
@RunWith(RobolectricTestRunner::class)
class TeamTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    @Test
    fun teamListsAgentsAndGroupsAndOpensATeamChat() {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.team)!!.performClick()
        app.settle()
        val page = app.main.findViewById<View>(R.id.mainNavHost)!!
        assertTrue(app.texts(page).toString(), app.waitFor { app.texts(page).any { it.contains("Boris Agent") } })
        var row: View = app.texts(page).let { ChatScreen.find(page, it.first { t -> t.contains("Boris Agent") })!! }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.settle()
        val chat = app.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(0)
        app.settle()
        // The team's group chats come first.
        app.click(page, "General")
        assertEquals(ChatActivity::class.java.name, app.nextStarted()?.component?.className)
        // A search that finds nobody says so.
        val search = org.robolectric.Shadows.shadowOf(app.main).optionsMenu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery("nobody like this", false)
        assertTrue(app.texts(page).toString(), app.waitFor { ChatScreen.find(page, app.main.getString(R.string.Archive_Filter_NotFound)) != null })
    }
}
