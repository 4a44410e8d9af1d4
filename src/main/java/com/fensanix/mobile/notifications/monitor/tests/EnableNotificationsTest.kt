/*
 * Checks the app-wide notification switch and opens the screen where the user can turn it back on.
 * check() asks NotificationManagerCompat on Dispatchers.Default whether notifications are enabled
 * for this package, stores the result in _result for the result getter and returns it. Its sort
 * value, 0, is the lowest of the tests in this package, which use 1 to 4.
 */
package com.fensanix.mobile.notifications.monitor.tests

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.fensanix.mobile.R
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorTest
import com.fensanix.mobile.notifications.monitor.TestResult
import com.fensanix.mobile.notifications.monitor.TestType
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnableNotificationsTest @Inject constructor(
    private val context: Context
) : NotificationsMonitorTest {

    private var _result: TestResult = TestResult.NotChecked(
        TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial)
    )

    override val id: Int get() = NotificationsMonitorTest.TEST_ID_ALL_NOTIFICATIONS
    override val title: TextResource get() = TextResource.fromId(R.string.NotificationsMonitor_Item_AllNotifications_Title)
    override val type: TestType get() = TestType.Simple
    override val sort: Int = 0
    override val result: TestResult get() = _result

    override fun isCompatible(): Boolean = true

    override suspend fun check(): TestResult = withContext(Dispatchers.Default) {
        // This switch is separate from per-channel state: it can be on while every channel is
        // blocked, a case EnableChannelsTest reports instead.
        val result: TestResult = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Enabled))
        } else {
            TestResult.Failed(1, TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
        }
        // Stored before returning so that a later read of result matches what this call returned.
        _result = result
        result
    }

    override fun action() {
        // From O the app's notification screen is opened via EXTRA_APP_PACKAGE. Older versions open
        // the app's details settings with a package: URI.
        val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.packageName)
            ).addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        // NEW_TASK is set on both branches because context need not be an Activity.
        context.startActivity(intent)
    }
}
