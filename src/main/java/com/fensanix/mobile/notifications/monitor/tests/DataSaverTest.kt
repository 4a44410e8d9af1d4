/*
 * Checks the Data Saver (background data restriction) state for this app and opens the app's
 * exemption screen. check() maps the restriction status from ConnectivityManagerCompat to a
 * TestResult, caches it in _result for the result getter and returns it. Unlike the sibling tests,
 * it does not switch to Dispatchers.Default, so it runs on whatever dispatcher the caller uses.
 */
package com.fensanix.mobile.notifications.monitor.tests

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import androidx.core.net.ConnectivityManagerCompat
import androidx.core.net.ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_DISABLED
import androidx.core.net.ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_ENABLED
import androidx.core.net.ConnectivityManagerCompat.RESTRICT_BACKGROUND_STATUS_WHITELISTED
import com.fensanix.mobile.R
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorTest
import com.fensanix.mobile.notifications.monitor.TestResult
import com.fensanix.mobile.notifications.monitor.TestType
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject

class DataSaverTest @Inject constructor(
    private val context: Context
) : NotificationsMonitorTest {

    private var _result: TestResult = TestResult.NotChecked(
        TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial)
    )

    override val id: Int get() = NotificationsMonitorTest.TEST_ID_DATA_SAVER
    override val title: TextResource get() = TextResource.fromId(R.string.NotificationsMonitor_Item_DataSaver_Title)
    override val type: TestType get() = TestType.Simple
    override val sort: Int = 4
    override val result: TestResult get() = _result

    override suspend fun check(): TestResult {
        val connectivityManager = context.getConnectivityManager()

        // Without a ConnectivityManager the restriction cannot be read, and the check reports Ok
        // with the disabled text instead of failing.
        val result: TestResult = if (connectivityManager == null) {
            TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
        } else {
            // ENABLED means background data is restricted for this app, so the result is Failed
            // with count 1. WHITELISTED means Data Saver is on but this app is exempt, so the
            // result is Ok. DISABLED gives Ok. Any other status value falls to Ok carrying the
            // initial text.
            when (ConnectivityManagerCompat.getRestrictBackgroundStatus(connectivityManager)) {
                RESTRICT_BACKGROUND_STATUS_ENABLED ->
                    TestResult.Failed(1, TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Enabled))
                RESTRICT_BACKGROUND_STATUS_WHITELISTED ->
                    TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_DataSaver_Whitelisted))
                RESTRICT_BACKGROUND_STATUS_DISABLED ->
                    TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
                else ->
                    TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial))
            }
        }
        _result = result
        return result
    }

    override fun action() {
        // The package: URI points the settings screen at this app's entry; NEW_TASK is required
        // because context need not be an Activity.
        val intent = Intent(
            Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
            Uri.parse("package:" + context.packageName)
        ).addFlags(FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }

    override fun isCompatible(): Boolean = true
}

private fun Context.getConnectivityManager(): ConnectivityManager? =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
