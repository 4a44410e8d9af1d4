/*
 * Checks whether notifications are shown on the lock screen by reading a secure system setting,
 * and opens lock screen settings, falling back to the main settings screen. check() runs on
 * Dispatchers.Default, caches its outcome in _result and returns it. isCompatible() returns false
 * unconditionally.
 */
package com.fensanix.mobile.notifications.monitor.tests

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.Settings
import com.fensanix.mobile.R
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorTest
import com.fensanix.mobile.notifications.monitor.TestResult
import com.fensanix.mobile.notifications.monitor.TestType
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnableLockScreenTest @Inject constructor(
    private val context: Context
) : NotificationsMonitorTest {

    private var _result: TestResult = TestResult.NotChecked(
        TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial)
    )

    override val id: Int get() = NotificationsMonitorTest.TEST_ID_LOCKSCREEN
    override val title: TextResource get() = TextResource.fromId(R.string.NotificationsMonitor_Item_LockScreen_Title)
    override val type: TestType get() = TestType.Simple
    override val sort: Int = 3
    override val result: TestResult get() = _result

    override suspend fun check(): TestResult = withContext(Dispatchers.Default) {
        // A missing setting reads as the default 0 and therefore as Failed; any non-zero value
        // counts as enabled.
        val result: TestResult = if (Settings.Secure.getInt(context.contentResolver, "lock_screen_show_notifications", 0) != 0) {
            TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Enabled))
        } else {
            TestResult.Failed(1, TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
        }
        _result = result
        result
    }

    override fun action() {
        // The action string is given literally. resolveActivity checks that some activity handles
        // it before starting, because startActivity with an unhandled intent throws
        // ActivityNotFoundException.
        val intent = Intent("android.settings.LOCK_SCREEN_SETTINGS").addFlags(FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            showAllSettings()
        }
    }

    private fun showAllSettings() {
        // NEW_TASK is needed here too because context need not be an Activity.
        val intent = Intent(Settings.ACTION_SETTINGS).addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun isCompatible(): Boolean = false
}
