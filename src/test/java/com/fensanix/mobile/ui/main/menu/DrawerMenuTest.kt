package com.fensanix.mobile.ui.main.menu

import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity
import com.fensanix.mobile.ui.profile.ProfileActivity
import com.fensanix.mobile.ui.scheduler.SchedulerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer menu of the main screen: each item opens its screen once the drawer has closed. */
@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    private fun open(label: Int): String? {
        app.openDrawer()
        app.click(app.menu(), app.main.getString(label))
        return app.nextStarted()?.component?.className
    }

    @Test
    fun itemsOpenSettingsProfileSchedulerAndNotificationProblems() {
        assertEquals(SettingsActivity::class.java.name, open(R.string.Menu_Preferences))
        assertEquals(ProfileActivity::class.java.name, open(R.string.Menu_Profile))
        assertEquals(SchedulerActivity::class.java.name, open(R.string.Menu_Scheduler))
        assertEquals(NotificationsMonitorActivity::class.java.name, open(R.string.mainscr_menu_notifications))
    }
}
