/*
 * Reports whether the app is exempt from the system's battery optimizations, and opens the
 * settings list where the user can change that. check() queries PowerManager on
 * Dispatchers.Default, stores the outcome in _result and returns it. The result getter therefore
 * shows NotChecked until the first check and the latest outcome afterwards. action() only launches
 * settings and leaves the result unchanged.
 */
package com.fensanix.mobile.notifications.monitor.tests

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.PowerManager
import android.provider.Settings
import com.fensanix.mobile.R
import com.fensanix.mobile.notifications.monitor.NotificationsMonitorTest
import com.fensanix.mobile.notifications.monitor.TestResult
import com.fensanix.mobile.notifications.monitor.TestType
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatteryOptimizationTest @Inject constructor(
    private val context: Context
) : NotificationsMonitorTest {

    private var _result: TestResult = TestResult.NotChecked(
        TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Initial)
    )

    override val id: Int get() = NotificationsMonitorTest.TEST_ID_BATTERY_OPTIMIZATION
    override val title: TextResource
        get() = TextResource.fromId(R.string.NotificationsMonitor_Item_BatteryOptimization_Title)
    override val type: TestType get() = TestType.Simple
    override val sort: Int = 2
    override val result: TestResult get() = _result

    override suspend fun check(): TestResult = withContext(Dispatchers.Default) {
        val powerManager = context.getPowerManager()

        // A missing PowerManager makes the comparison false, so a null service yields Warning
        // rather than a crash; an exempt app yields Ok labelled with the common disabled text.
        val result: TestResult = if (powerManager?.isIgnoringBatteryOptimizations(context.packageName) == true) {
            TestResult.Ok(TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Disabled))
        } else {
            TestResult.Warning(1, TextResource.fromId(R.string.NotificationsMonitor_Item_Common_Enabled))
        }
        _result = result
        result
    }

    override fun action() {
        // NEW_TASK is needed because context may be a non-Activity context, and starting an
        // activity from one without this flag throws.
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun isCompatible(): Boolean = true
}

private fun Context.getPowerManager(): PowerManager? = getSystemService(Context.POWER_SERVICE) as PowerManager?
