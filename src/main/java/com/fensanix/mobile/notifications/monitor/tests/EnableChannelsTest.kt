/*
 * Checks how many of the app's notification channels the user has turned off, and opens the app's
 * notification settings. check() reads all channels through NotificationManagerCompat on
 * Dispatchers.Default and counts those with IMPORTANCE_NONE. It then stores the resulting
 * TestResult in _result and returns it. isCompatible() limits the test to Android O and later,
 * where channels exist.
 */
package com.fensanix.mobile.notifications.monitor.tests

import android.app.NotificationManager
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

class EnableChannelsTest @Inject constructor(
    private val context: Context
) : NotificationsMonitorTest {

    private var _result: TestResult = TestResult.NotChecked(
        TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial)
    )

    override val id: Int get() = NotificationsMonitorTest.TEST_ID_CHANNELS
    override val title: TextResource get() = TextResource.fromId(R.string.NotificationsMonitor_Item_Channels_Title)
    override val type: TestType get() = TestType.Simple
    override val sort: Int = 1
    override val result: TestResult get() = _result

    override fun isCompatible(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    override suspend fun check(): TestResult = withContext(Dispatchers.Default) {
        val channels = NotificationManagerCompat.from(context).notificationChannels
        // IMPORTANCE_NONE is the importance a channel has when the user blocks it; a lowered but
        // non-zero importance still counts as enabled.
        val disabledChannels = channels.filter { it.importance == NotificationManager.IMPORTANCE_NONE }
        // Order matters: the empty check comes first, so an app with no channels reports Ok
        // instead of matching the all-disabled branch with 0 == 0. Example: 5 channels with 2
        // blocked gives Warning(2, some-problems text); 5 of 5 blocked gives Failed(5); 0 blocked
        // gives Ok.
        val result: TestResult = when {
            disabledChannels.isEmpty() ->
                TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Enabled))
            disabledChannels.size == channels.size ->
                TestResult.Failed(channels.size, TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
            else ->
                TestResult.Warning(
                    disabledChannels.size,
                    TextResource.fromId(R.string.NotificationsMonitor_Item_Channels_SomeProblems)
                )
        }
        // Cached so that result reflects this run until check() is called again.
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
        context.startActivity(intent)
    }
}
