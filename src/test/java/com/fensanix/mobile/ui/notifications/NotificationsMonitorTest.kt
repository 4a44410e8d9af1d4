/*
 * Opens the drawer on a signed-in main screen and taps the notifications entry. It then starts the
 * monitor activity itself from the intent that tap recorded, since under Robolectric a started
 * intent is only recorded, not launched. The test then polls the monitor's visible texts for the
 * all-notifications check and the description.
 */
package com.fensanix.mobile.ui.notifications

import android.view.View
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import com.fensanix.mobile.ui.notifications.monitor.NotificationsMonitorActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The notification-problems screen, opened from the drawer menu, lists the checks of push delivery. */
@RunWith(RobolectricTestRunner::class)
class NotificationsMonitorTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    @Test
    fun theMonitorListsTheNotificationChecks() {
        app.openDrawer()
        app.click(app.menu(), app.main.getString(R.string.mainscr_menu_notifications))
        // The intent the menu click asked to start; the !! fails the test if no activity was
        // started.
        val intent = app.nextStarted()!!
        val monitor = ChatScreen.start(NotificationsMonitorActivity::class.java, intent)
        val root = monitor.window.decorView
        assertTrue(app.texts(root).toString(), app.waitFor {
            app.texts(root).contains(monitor.getString(R.string.NotificationsMonitor_Item_AllNotifications_Title))
        })
        // The description row reads its text without the braces of its link part.
        val description = monitor.getString(R.string.NotificationsMonitor_Description).replace("{", "").replace("}", "")
        // Matches by prefix: a shown text passes when the brace-stripped description starts with
        // it. A row showing only the first part of the description therefore also counts.
        assertTrue(app.texts(root).toString(), app.texts(root).any { description.startsWith(it) })
    }
}
