package com.fensanix.mobile.ui.tasks

import android.view.View
import androidx.navigation.findNavController
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The CRM tasks page is a paid feature: the tab refuses on a site without it (site 2); behind that gate the page lists the agent's tasks. */
@RunWith(RobolectricTestRunner::class)
class TasksListTest {
    private val app = SignedInMain()

    @After
    fun stop() = app.stop()

    @Test
    fun theTasksTabIsRefusedWithoutThePaidFeature() {
        app.start("dina@other.test")
        val nav = app.main.findViewById<View>(R.id.mainNavHost)!!.findNavController()
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.crm)!!.performClick()
        app.settle()
        assertEquals(R.id.contactCenter, nav.currentDestination?.id)
        assertEquals(app.main.getString(R.string.Me_DisabledFeature_Common), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTasksPageListsTheAgentsTasks() {
        app.start()
        // Behind the gate: a chat opened from a task returns to the tasks page.
        com.fensanix.agentapp.app.util.FakeInjector().getComponent(com.fensanix.agentapp.app.navigation.INavigationProvider::class.java).setTasksTab()
        app.restartMain()
        val host = app.main.findViewById<View>(R.id.mainNavHost)!!
        assertEquals(R.id.crm, host.findNavController().currentDestination?.id)
        // Both loads (the list and the fired count, which marks the tab) land: neither wipes the other.
        val bottom = app.main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)!!
        assertTrue(app.texts(host).toString(), app.waitFor {
            app.texts(host).contains("Send the shipping terms") && bottom.getBadge(R.id.crm) != null
        })
        // The empty page's title (hidden while tasks are listed) has its text.
        assertEquals(app.main.getString(R.string.Tasks_List_Placeholder), host.findViewById<android.widget.TextView>(R.id.emptyTitle)!!.text.toString())
    }
}
