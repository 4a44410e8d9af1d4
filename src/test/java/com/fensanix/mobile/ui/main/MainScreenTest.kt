package com.fensanix.mobile.ui.main

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.features.archive.filter.FilterBottomSheet
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen of a signed-in agent: bottom navigation, the contact-center tabs, search from the toolbar. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * One helper per test instance, so each test has its own server and signed-in session.
     */
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    /**
     * Looked up on each call from the host view, so it always reflects the current main screen.
     */
    private fun mainNav() = app.main.findViewById<View>(R.id.mainNavHost)!!.findNavController()

    @Test
    fun bottomNavigationSwitchesBetweenContactCenterAndTeam() {
        val bottom = app.main.findViewById<View>(R.id.bottomNavigation)!!
        // The main host starts on the contact center.
        assertEquals(R.id.contactCenter, mainNav().currentDestination?.id)
        bottom.findViewById<View>(R.id.team)!!.performClick()
        app.settle()
        assertEquals(R.id.team, mainNav().currentDestination?.id)
        // The team page lists the site's team: its group chat and agents, loaded from the service.
        val team = app.main.findViewById<View>(R.id.mainNavHost)!!
        // Either the group chat or the agent's name counts as the team having loaded.
        assertTrue(app.waitFor { app.texts(team).any { it == "General" || it.contains("Boris Agent") } })
        bottom.findViewById<View>(R.id.contactCenter)!!.performClick()
        app.settle()
        assertEquals(R.id.contactCenter, mainNav().currentDestination?.id)
    }

    @Test
    fun contactCenterTabsOpenInboxMyChatsAndArchive() {
        val host = app.main.findViewById<View>(R.id.contactCenterHost)!!
        // The inbox is the start page of the contact-center host.
        assertEquals(R.id.inbox, host.findNavController().currentDestination?.id)
        // Passing the screen texts as the message shows what was visible if the chat never
        // appears.
        assertTrue(app.texts(host).toString(), app.waitFor { ChatScreen.find(host, "Maria Petrova") != null })
        val tabs = app.main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!
        // Tab 1 leads to my chats, and tab 2 below leads to the archive.
        tabs.getTabAt(1)!!.view.performClick()
        app.settle()
        assertEquals(R.id.mybox, host.findNavController().currentDestination?.id)
        assertTrue(app.texts(host).toString(), app.waitFor { ChatScreen.find(host, "Visitor 101") != null })
        tabs.getTabAt(2)!!.view.performClick()
        app.settle()
        assertEquals(R.id.archive, host.findNavController().currentDestination?.id)
        assertTrue(app.texts(host).toString(), app.waitFor { ChatScreen.find(host, "Maria Petrova") != null })
        // The archive's button in the toolbar, found by its description, opens the filter sheet.
        SignedInApp.described(app.main.findViewById(R.id.toolbar)!!, app.main.getString(R.string.Archive_Filter_Title)).single().performClick()
        // Searches fragment managers recursively, so the sheet is found even if a nested fragment
        // shows it.
        fun sheet(fm: FragmentManager): Boolean = fm.fragments.any { it is FilterBottomSheet || sheet(it.childFragmentManager) }
        assertTrue(app.waitFor { sheet(app.main.supportFragmentManager) })
    }

    @Test
    fun toolbarSearchOpensTheSearchOfTheShownChats() {
        // Expanding the search item in the options menu takes the global host to the search page.
        val search = org.robolectric.Shadows.shadowOf(app.main).optionsMenu.findItem(R.id.action_search)
        search.expandActionView()
        app.settle()
        val global = app.main.findNavController(R.id.globalNavHost)
        assertEquals(R.id.search, global.currentDestination?.id)
        // The search is opened for the chats on screen, which is the inbox.
        assertEquals("inbox", global.currentBackStackEntry?.arguments?.getString("chatsType"))
        // The query goes to the service; the inbox chat that matches is listed.
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery("maria", false)
        val content = app.main.findViewById<View>(R.id.content)!!
        assertTrue(app.texts(content).toString(), app.waitFor { ChatScreen.find(content, "Maria Petrova") != null })
        // Collapsing the search returns the global host to the main page.
        search.collapseActionView()
        app.settle()
        assertEquals(R.id.main, global.currentDestination?.id)
    }
}
