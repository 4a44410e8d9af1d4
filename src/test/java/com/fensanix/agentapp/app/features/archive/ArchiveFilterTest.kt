/*
 * Drives a signed-in agent's archive tab through its filter sheet and checks which seeded chats
 * the list then shows. Each step clicks a view, then idles the main looper so fragment
 * transactions and the archive's reload run before the next wait. The single test makes three
 * filter passes on the same archive fragment: an operator plus a status, then the closed status,
 * then a reset. The last pass checks that rows removed by the earlier passes come back.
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The archive's filters, as the filter sheet sets them. */
@RunWith(RobolectricTestRunner::class)
class ArchiveFilterTest {
    /**
     * Started before each test and stopped after it; every helper searches its main activity.
     */
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    /**
     * Searches depth first through child fragment managers, so the archive is found even when it
     * is not a direct child of the activity; returns the first match or null.
     */
    private fun find(fm: FragmentManager): ArchiveFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? ArchiveFragment ?: find(f.childFragmentManager) }

    private fun openArchive(): ArchiveFragment {
        val tabs = waitFor { agent.main.findViewById<TabLayout>(R.id.tabs) }
        // Tab index 2 is the archive; the wait before it covers a tab layout that is not yet
        // inflated.
        tabs.getTabAt(2)!!.select()
        idle(1000)
        // Returns the fragment only once its view exists, so callers can search its views straight
        // away.
        return waitFor { find(agent.main.supportFragmentManager)?.takeIf { it.view != null } }
    }

    private fun openFilter(archive: ArchiveFragment): android.app.Dialog {
        // Calls the fragment's menu handler directly with a Robolectric menu item instead of
        // tapping a toolbar entry.
        archive.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(com.fensanix.agentapp.app.R.id.action_filter))
        idle(500)
        val sheet = waitFor { archive.parentFragmentManager.findFragmentByTag("filter") as? com.fensanix.agentapp.app.features.archive.filter.FilterBottomSheet }
        idle(500)
        return sheet.requireDialog()
    }

    /** Picks an operator in the operator sheet that the filter opens. */
    private fun pickOperator(archive: ArchiveFragment, dialog: android.app.Dialog, name: String) {
        dialog.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_operators)!!.performClick()
        idle(500)
        val operators = waitFor { archive.parentFragmentManager.findFragmentByTag(com.fensanix.agentapp.app.features.archive.filter.OperatorBottomSheetDialog::class.java.name) as? androidx.fragment.app.DialogFragment }
        idle(500)
        val list = operators.requireDialog().findViewById<RecyclerView>(com.fensanix.agentapp.app.R.id.filter_recycler)!!
        // Without a measure and layout pass the RecyclerView binds no rows, and the search by name
        // would find nothing.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        var row: android.view.View = waitFor { ChatScreen.find(list, name) }
        // The matched text can sit inside the row, so the loop climbs to the first ancestor with a
        // click listener, which handles the pick.
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        idle(200)
        // Laid out again so the rows rebind and show their state after the click.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The picked agent's row shows its check mark.
        val picked = ChatScreen.find(list, name) as android.widget.CheckedTextView
        assertTrue(picked.isChecked && picked.checkMarkDrawable != null)
        operators.dismiss()
        idle(500)
    }

    @Test
    fun operatorAndStatusFiltersReachTheArchiveQueryAndResetClearsThem() {
        val archive = openArchive()
        // Waits for the unfiltered list first, so names missing later come from the filter and not
        // from a list that has not loaded.
        waitFor { texts(archive.requireView()).takeIf { it.any { t -> t.contains("Maria Petrova") } } }
        val dialog = openFilter(archive)
        pickOperator(archive, dialog, "Anna Owner")
        val status = dialog.findViewById<android.widget.AutoCompleteTextView>(com.fensanix.agentapp.app.R.id.filter_status)!!
        // Builds the adapter's view for the entry and clicks it without opening the drop-down
        // popup; with operator Anna, position 1 leaves only Visitor 101.
        status.adapter.getView(1, null, status.parent as android.view.ViewGroup).performClick()
        idle(300)
        dialog.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_apply)!!.performClick()
        idle(1000)
        waitFor { texts(archive.requireView()).takeIf { t -> t.any { it.contains("Visitor 101") } && t.none { it.contains("Maria Petrova") || it.contains("Ivan") } } }
        // Closed chats only: none of the seeded chats is closed.
        val again = openFilter(archive)
        val closed = again.findViewById<android.widget.AutoCompleteTextView>(com.fensanix.agentapp.app.R.id.filter_status)!!
        closed.adapter.getView(2, null, closed.parent as android.view.ViewGroup).performClick()
        idle(300)
        again.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_apply)!!.performClick()
        idle(1000)
        waitFor { texts(archive.requireView()).takeIf { t -> t.none { it.contains("Visitor 101") } } }
        // Reset brings back the whole archive.
        val third = openFilter(archive)
        // Reset is followed by apply, and the wait needs both Maria Petrova and Ivan, whom the
        // earlier passes removed.
        third.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_reset)!!.performClick()
        third.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.filter_apply)!!.performClick()
        idle(1000)
        waitFor { texts(archive.requireView()).takeIf { t -> t.any { it.contains("Maria Petrova") } && t.any { it.contains("Ivan") } } }
    }
}
