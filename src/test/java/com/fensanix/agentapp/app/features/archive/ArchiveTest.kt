/*
 * Drives the contact center on the main screen through a signed-in agent under Robolectric. It
 * selects the third tab and waits for the archive fragment's view, then narrows the listed chats
 * by text through the filter bottom sheet and opens a found chat. The agent starts before each
 * test and stops after it. waitFor polls until its block returns non-null, and idle lets queued
 * work run.
 */
package com.fensanix.agentapp.app.features.archive

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The archive: the third tab of the contact center on the main screen. */
@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    /**
     * Searches the fragment tree depth-first: each fragment either is an ArchiveFragment or has
     * its child manager searched. It returns null while none is attached yet, which is why callers
     * wrap it in waitFor.
     */
    private fun find(fm: FragmentManager): ArchiveFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? ArchiveFragment ?: find(f.childFragmentManager) }

    private fun openArchive(): ArchiveFragment {
        val tabs = waitFor { agent.main.findViewById<TabLayout>(R.id.tabs) }
        tabs.getTabAt(2)!!.select()
        idle(1000)
        // The view check matters because a fragment can be added before its view exists, and
        // requireView below would then throw.
        return waitFor { find(agent.main.supportFragmentManager)?.takeIf { it.view != null } }
    }

    @Test
    fun pastChatsAreListedSearchedByTextInTheFilterAndOpened() {
        val archive = openArchive()
        waitFor { texts(archive.requireView()).takeIf { it.any { t -> t.contains("Maria Petrova") } } }
        assertEquals(false, texts(archive.requireView()).contains(archive.getString(R.string.AllChats_List_Placeholder)))
        // The filter is opened by calling onOptionsItemSelected directly with a fake item carrying
        // the filter id, so no toolbar menu has to be inflated.
        val filterItem = org.robolectric.fakes.RoboMenuItem(com.fensanix.agentapp.app.R.id.action_filter)
        archive.onOptionsItemSelected(filterItem)
        idle(500)
        val sheet = waitFor { archive.parentFragmentManager.findFragmentByTag("filter") as? com.fensanix.agentapp.app.features.archive.filter.FilterBottomSheet }
        idle(500)
        val dialog = sheet.requireDialog()
        dialog.findViewById<androidx.appcompat.widget.SearchView>(com.fensanix.agentapp.app.R.id.filter_search)!!.setQuery("invoice", false)
        dialog.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_apply)!!.performClick()
        idle(1000)
        // Both halves must hold: Ivan's chat stays listed after filtering by "invoice", and Maria
        // Petrova's no longer shows.
        waitFor { texts(archive.requireView()).takeIf { t -> t.any { it.contains("Ivan") } && t.none { it.contains("Maria Petrova") } } }

        // A found chat opens from the archive.
        var row: android.view.View = ChatScreen.find(archive.requireView(), "Ivan")!!
        // Climbs from the matched text view to the nearest ancestor that has a click listener,
        // stopping at the root when the parent is no longer a View.
        while (!row.hasOnClickListeners() && row.parent is android.view.View) row = row.parent as android.view.View
        row.performClick()
        idle(500)
        val started = shadowOf(agent.main).nextStartedActivity
        assertEquals(com.fensanix.agentapp.app.chat.ChatActivity::class.java.name, started.component?.className)
    }
}
