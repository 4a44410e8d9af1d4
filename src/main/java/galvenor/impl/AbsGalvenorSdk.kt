/*
 * Connects the app to the Galvenor SDK: it starts the SDK once, then passes push tokens, client
 * ids and push messages on to it. init must run first, and only in the main process. It stores the
 * push configuration that getPushConfiguration and handlePush read. In any other process that
 * configuration stays null, so those two methods throw. When a push is clicked,
 * handleGalvenorIntent opens the pushed URL with a view intent.
 */
package galvenor.impl

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.GalvenorConfiguration
import cloud.galvenor.mobile_sdk.logger.Level
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.CustomerRequest
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import galvenor.GalvenorPushConfiguration
import galvenor.GalvenorSdk

abstract class AbsGalvenorSdk : GalvenorSdk {
  /**
   * Only init sets this, and only in the main process, so it is null before init and in every
   * other process.
   */
  private var pushConfiguration: GalvenorPushConfiguration? = null

  /**
   * The check skips setup in any other process of the app, since each process creates its own
   * Application. uuid is handed to the SDK's device UUID subscription.
   */
  override fun init(app: Application, pushConfiguration: GalvenorPushConfiguration, uuid: (String) -> Unit) {
    // Initialize only in the main application process
    if (getCurrentProcessName(app) == app.packageName) {
      val configuration = getConfiguration(app)
      val services = getServices()
      this.pushConfiguration = pushConfiguration
      // Push services are registered first, and the same services value is then passed to
      // Galvenor.init.
      Galvenor.initPushServices(app, services)
      Galvenor.init(app, configuration, services)
      Galvenor.setLogLevel(Level.VERBOSE)

      Galvenor.subscribeDeviceUuid(uuid)
    }
  }

  /**
   * Each call builds a new configuration, with automatic customer creation turned off.
   */
  override fun getConfiguration(context: Context): GalvenorConfiguration =
    GalvenorConfiguration.Builder(context, "api.galvenor.ru", "YOUR_GALVENOR_ENDPOINT_ID")
      .shouldCreateCustomer(false)
      .subscribeCustomerIfCreated(true)
      .build()

  override fun getPushConfiguration(): GalvenorPushConfiguration {
    // Throws IllegalStateException with this message if init has not stored a configuration in
    // this process.
    return checkNotNull(pushConfiguration) { "Push configuration haven't been initialized" }
  }

  override fun updatePushToken(context: Context, token: String) {
    Galvenor.updatePushToken(context, token)
  }

  /**
   * Both ids go in one value under a single customer id key. For example, siteId 12 and agentId 7
   * become "12:7", sent in an async appAuthorization operation.
   */
  override fun updateClientId(context: Context, siteId: Long, agentId: Long) {
    val request = OperationBodyRequest(
      customer = CustomerRequest(
        ids = Ids("siteidagentid" to "$siteId:$agentId"),
      ),
    )
    Galvenor.executeAsyncOperation(context, "appAuthorization", request)
  }

  override fun getPayloadFromPushIntent(intent: Intent?): String? {
    return Galvenor.getPayloadFromPushIntent(intent)
  }

  /**
   * Does nothing unless the intent is non-null and the SDK accepts it as a push click. A missing
   * or blank URL is ignored. Failures from parsing or from startActivity, such as
   * ActivityNotFoundException, are printed and not rethrown.
   */
  override fun handleGalvenorIntent(context: Context, intent: Intent?) {
    if (intent != null && Galvenor.onPushClicked(context, intent)) {
      val urlFromIntent = Galvenor.getUrlFromPushIntent(intent)?.takeIf { it.isNotBlank() }
      if (urlFromIntent != null) {
        try {
          val uri = Uri.parse(urlFromIntent)
          val viewIntent = Intent(Intent.ACTION_VIEW, uri)
          context.startActivity(viewIntent)
        } catch (ex: Exception) {
          ex.printStackTrace()
        }
      }
    }
  }

  /**
   * Uses the application context and the stored channel, icon and activity settings, and returns
   * the SDK's Boolean result. Throws if init has not stored a configuration.
   */
  override fun handlePush(context: Context, message: Any): Boolean {
    val config = getPushConfiguration()
    return Galvenor.handleRemoteMessage(
      context.applicationContext,
      message,
      config.channelId,
      config.channelName,
      config.pushIcon,
      config.defaultActivity,
      config.channelDescription,
      config.activities,
    )
  }

  /**
   * Below Android P, the name comes from matching this pid among the running app processes, and is
   * null if none matches. From P on, the platform method returns it directly.
   */
  private fun getCurrentProcessName(app: Application): String? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      return am.runningAppProcesses
        .firstOrNull { process -> process.pid == Process.myPid() }
        ?.processName
    }

    return Application.getProcessName()
  }
}
