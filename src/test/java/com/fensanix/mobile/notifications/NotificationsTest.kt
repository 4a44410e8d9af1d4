/*
 * Checks two features of the application instance under Robolectric: copying the notification
 * sounds from the assets into the media store, and the notifications monitor's health checks. The
 * sound test follows a fixed order. It drains the io executor, inspects the content resolver's
 * recorded inserts, triggers the extraction again and drains again. The health-check test sets up
 * the notification manager before calling check. It then collects the first non-empty result list
 * and asks the monitor to act on the failed check.
 */
package com.fensanix.mobile.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.provider.MediaStore
import android.provider.Settings
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.notifications.monitor.TestResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/** Notification sounds copied from the assets at the start, and the notification health checks. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app get() = JivoApplication.get()

    /**
     * Blocks the test thread until a task posted to the io executor has run. The assertions below
     * rely on the extraction queued there at startup having finished by then.
     */
    private fun drainIo() = CountDownLatch(1).also { done -> app.mSchedulers.io.execute { done.countDown() } }.await()

    @Test
    fun theStartCopiesEachSoundOfTheAssetsIntoTheMediaStoreOnce() {
        drainIo()
        // Names are compared without their extension. For example, an asset "ping.mp3" must appear
        // with the display name "ping".
        val assets = app.assets.list(SoundManager.ASSETS_NOTIFICATIONS)!!.map { it.substringBeforeLast('.') }
        assertTrue(assets.isNotEmpty())
        val inserts = shadowOf(app.contentResolver).insertStatements
        // Sorting both lists makes the check independent of order. List equality still catches a
        // duplicate insert, so each asset must be inserted exactly once.
        assertEquals(assets.sorted(), inserts.map { it.contentValues.getAsString(MediaStore.Audio.Media.DISPLAY_NAME) }.sorted())
        assertTrue(inserts.all { it.uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI && it.contentValues.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION) })
        assertTrue(app.mStorage.soundsExtracted)

        // A second call with false must insert nothing new, so the insert count stays equal to the
        // asset count.
        app.mSoundManager.extractSounds(false)
        drainIo()
        assertEquals(assets.size, shadowOf(app.contentResolver).insertStatements.size)
    }

    @Test
    fun healthChecksReportDisabledNotificationsAndBlockedChannelsAndLeadToSettings() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are off for the whole app. Channel "b" has IMPORTANCE_NONE, so it is
        // blocked, while "a" is not.
        shadowOf(manager).setNotificationsEnabled(false)
        manager.createNotificationChannel(NotificationChannel("a", "A", NotificationManager.IMPORTANCE_DEFAULT))
        manager.createNotificationChannel(NotificationChannel("b", "B", NotificationManager.IMPORTANCE_NONE))

        app.mNotificationsMonitor.check()
        // The flow may emit an empty list first, so first waits for a non-empty one. The 10 s
        // timeout makes a monitor that never reports fail the test instead of hanging it.
        val results = runBlocking { withTimeout(10_000) { app.mNotificationsMonitor.getResult().first { it.isNotEmpty() } } }
            .associateBy { it.id }
        assertTrue(results.getValue(0).result is TestResult.Failed)
        assertEquals(TestResult.Warning::class, results.getValue(1).result::class)
        // The count is 1 because only channel "b" is blocked.
        assertEquals(1, results.getValue(1).result.count)

        app.mNotificationsMonitor.performTestAction(0)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
