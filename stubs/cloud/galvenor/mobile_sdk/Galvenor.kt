// Stand-in for the push-marketing SDK's entry point (cloud.galvenor.mobile_sdk.Galvenor). Nothing
// is sent to the marketing service: calls are logged, the device gets a random id kept in the
// app's preferences, and since this SDK shows no pushes of its own here, no message or intent is
// recognised as one of its pushes.
package cloud.galvenor.mobile_sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.pushes.GalvenorPushService
import java.util.UUID

object Galvenor {
    private const val TAG = "Galvenor"
    private const val PREFS = "galvenor_stub"
    private const val KEY_DEVICE_UUID = "device_uuid"

    private var appContext: Context? = null
    private var logLevel = Level.ERROR
    private val uuidSubscribers = mutableListOf<(String) -> Unit>()

    /** The last push token the app handed over (kept, not sent anywhere). */
    var pushToken: String? = null
        private set

    fun initPushServices(context: Context, pushServices: List<GalvenorPushService>) {
        log(Level.DEBUG, "push services: ${pushServices.map { it.tag }}")
    }

    fun init(context: Context, configuration: GalvenorConfiguration, pushServices: List<GalvenorPushService>) {
        val subscribers: List<(String) -> Unit>
        synchronized(this) {
            appContext = context.applicationContext
            subscribers = uuidSubscribers.toList()
            uuidSubscribers.clear()
        }
        log(Level.INFO, "init for ${configuration.domain}")
        subscribers.forEach { it(deviceUuid(context.applicationContext)) }
    }

    fun setLogLevel(level: Level) {
        logLevel = level
    }

    /**
     * Gives the device id to [subscription] at once when init has run, otherwise once it runs.
     */
    fun subscribeDeviceUuid(subscription: (String) -> Unit): String {
        val context = synchronized(this) {
            appContext ?: run {
                uuidSubscribers.add(subscription)
                null
            }
        }
        if (context != null) subscription(deviceUuid(context))
        return subscription.hashCode().toString()
    }

    fun updatePushToken(context: Context, token: String) {
        pushToken = token
        log(Level.DEBUG, "push token updated")
    }

    fun executeAsyncOperation(context: Context, operationSystemName: String, operationBody: OperationBodyRequest) {
        log(Level.DEBUG, "operation $operationSystemName, customer ids: ${operationBody.customer?.ids?.ids}")
    }

    fun getPayloadFromPushIntent(intent: Intent?): String? = null

    fun onPushClicked(context: Context, intent: Intent): Boolean = false

    fun getUrlFromPushIntent(intent: Intent?): String? = null

    /**
     * Returns true only for this SDK's own pushes; none arrive in this build.
     */
    fun handleRemoteMessage(
        context: Context,
        message: Any?,
        channelId: String,
        channelName: String,
        pushSmallIcon: Int,
        defaultActivity: Class<out Activity>,
        channelDescription: String? = null,
        activities: Map<String, Class<out Activity>>? = null,
    ): Boolean = false

    private fun deviceUuid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_UUID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_UUID, it).apply() }
    }

    private fun log(level: Level, message: String) {
        if (level >= logLevel && logLevel != Level.NONE) Log.println(priority(level), TAG, message)
    }

    private fun priority(level: Level): Int = when (level) {
        Level.VERBOSE -> Log.VERBOSE
        Level.DEBUG -> Log.DEBUG
        Level.INFO -> Log.INFO
        Level.WARN -> Log.WARN
        else -> Log.ERROR
    }
}
