package com.fensanix.mobile.ui.main.menu

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.SignedInMain
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity
import com.fensanix.mobile.ui.profile.ProfileActivity
import com.fensanix.mobile.ui.scheduler.SchedulerActivity
import com.fensanix.mobile.ui.status.AgentStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer menu of the main screen: the agent in the header; each item opens its screen once the drawer has closed. */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    private fun open(label: Int): String? {
        // The notification-problems row opens its screen at once and leaves the drawer open.
        if (!(app.main.findViewById<android.view.View>(R.id.drawer) as androidx.drawerlayout.widget.DrawerLayout).isOpen) app.openDrawer()
        app.click(app.menu(), app.main.getString(label))
        return app.nextStarted()?.component?.className
    }

    @Test
    fun headerAndItemsOpenTheirScreens() {
        app.openDrawer()
        // The drawer is opaque over the chat list.
        assertEquals(android.graphics.PixelFormat.OPAQUE, (app.menu() as android.view.ViewGroup).getChildAt(0).background?.opacity)
        assertTrue(app.texts(app.menu()).toString(), app.waitFor { app.texts(app.menu()).let { t -> "anna@demo.test" in t && t.any { it.startsWith("Anna Owner") } } })
        app.click(app.menu(), app.main.getString(R.string.Menu_Preferences))
        assertEquals(SettingsActivity::class.java.name, app.nextStarted()?.component?.className)
        assertEquals(ProfileActivity::class.java.name, open(R.string.Menu_Profile))
        assertEquals(SchedulerActivity::class.java.name, open(R.string.Menu_Scheduler))
        assertEquals(AgentStatusActivity::class.java.name, open(R.string.Menu_AgentStatus))
        assertEquals(NotificationsMonitorActivity::class.java.name, open(R.string.mainscr_menu_notifications))
        // Feedback opens the support chat of the chat-widget SDK.
        assertEquals(jivo.sdk.ui.SdkChatActivity::class.java.name, open(R.string.Menu_Feedback))
    }

    @Test
    fun signOutEndsTheSessionAndOpensSignIn() {
        app.openDrawer()
        val list = app.menu().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.settle()
        app.click(app.menu(), app.main.getString(R.string.Menu_Logout))
        // The session ends on a background thread; sign-in is started after it, back on the main thread.
        val next = mutableListOf<String?>()
        assertTrue(next.toString(), app.waitFor { next += generateSequence { app.nextStarted() }.map { it.component?.className }; AuthActivity::class.java.name in next })
        assertFalse(JivoApplication.get().authRepository.isLoggedIn)
    }
}
