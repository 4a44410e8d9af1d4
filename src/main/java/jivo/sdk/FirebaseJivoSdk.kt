/*
 * Adapts the Jivo chat SDK, Firebase messaging and the Google Play review and in-app update APIs
 * to the JivoSdk interface. init must run first: it creates the review manager that rate depends
 * on, and it configures Jivo before running the caller's platformConfiguration hook. Push tokens
 * and incoming RemoteMessages are forwarded to Jivo. Update checks and review requests are
 * asynchronous Play tasks whose outcomes reach callers only through the passed callbacks.
 */
package jivo.sdk

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import async.Schedulers
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.fensanix.mobile.sdk.firebase.R
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.model.repository.history.NewMessageListener
import com.fensanix.sdk.support.builders.Config
import com.fensanix.sdk.support.builders.ContactInfo
import jivo.sdk.impl.AbsJivoSdk
import jivo.sdk.ui.SdkChatActivity
import timber.log.Timber
import utils.Utils
import utils.makeExplicit

class FirebaseJivoSdk : AbsJivoSdk() {

    /**
     * Set in init; while it is null, rate returns at once without calling onAfterRate.
     */
    private var reviewManager: ReviewManager? = null

    override fun enableLogging() {
        Jivo.enableLogging()
    }

    override fun init(appContext: Context, platformConfiguration: () -> Unit) {
        reviewManager = ReviewManagerFactory.create(appContext)
        Jivo.init(appContext, "YOUR_JIVO_WIDGET_ID", "")
        Jivo.setConfig(
            Config.Builder()
                .setWelcomeMessage(R.string.Support_ActiveMessage)
                .setOnBackPressed { it.activity?.onBackPressed() }
                .setOpenNotification {
                    // A notification tap opens SdkChatActivity. With request code 0 and
                    // FLAG_UPDATE_CURRENT, every call yields the same PendingIntent with refreshed
                    // extras.
                    val intent = Intent(appContext, SdkChatActivity::class.java).makeExplicit()
                    // From Android 12 (API 31) a PendingIntent must state its mutability, so
                    // FLAG_MUTABLE is added there. Earlier versions get only FLAG_UPDATE_CURRENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                    } else {
                        PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                }
                .build()
        )
        // Runs after Jivo.init and setConfig, so the hook can rely on Jivo being configured.
        platformConfiguration()
    }

    override fun show(context: Context) {
        SdkChatActivity.show(context)
    }

    override fun setUserToken(token: String) {
        Jivo.setUserToken(token)
    }

    override fun clear() {
        // Jivo.clear always runs on the main thread. From another thread it is posted and runs
        // later, so it may not have finished when clear returns.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            Jivo.clear()
        } else {
            Handler(Looper.getMainLooper()).post {
                Jivo.clear()
            }
        }
    }

    override fun setClientInfo(name: String, email: String, phone: String, description: String) {
        Jivo.setContactInfo(ContactInfo.Builder().setName(name).setEmail(email)
            .setPhone(phone).setDescription(description).build())
    }

    override fun setClientInfo(email: String) {
        Jivo.setContactInfo(ContactInfo.Builder().setEmail(email).build())
    }

    override fun disableInAppNotification(state: Boolean) {
        Jivo.disableInAppNotification(state)
    }

    /**
     * The token is fetched asynchronously. handler receives "android" and the token only on
     * success; a failed fetch never calls it.
     */
    override fun getAndSavePushToken(context: Context, schedulers: Schedulers, handler: (type: String, token: String) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { handler("android", it) }
    }

    override fun galvenorRoutes(): Map<String, Class<out Activity>> = mapOf("jivo://support" to SdkChatActivity::class.java)

    override fun checkForAppUpdates(activity: Activity, onSuccess: () -> Unit) {
        // Below Android 8.0 (API 26) no check is made and onSuccess is never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Timber.i("IAU: update available")
                    // onSuccess fires as soon as an update is available, before any flow starts.
                    // It fires even when no update type is allowed and the when picks no branch.
                    onSuccess()
                    when {
                        // Request immediate update if it's allowed
                        appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) -> {
                            Timber.i("IAU: start update immediate")
                            startImmediateUpdate(appUpdateManager, appUpdateInfo, activity)
                        }
                        // A high-priority update is started as immediate when that type is allowed
                        appUpdateInfo.updatePriority() >= 4 && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE) -> {
                            Timber.i("IAU: start update immediate by priority")
                            startImmediateUpdate(appUpdateManager, appUpdateInfo, activity)
                        }
                        // If you want to request a flexible update
                        appUpdateInfo.isUpdateTypeAllowed(FLEXIBLE) -> {
                            // If the installed version has been stale for more than DAYS_FOR_FLEXIBLE_UPDATE days
                            if ((appUpdateInfo.clientVersionStalenessDays() ?: 0) > DAYS_FOR_FLEXIBLE_UPDATE &&
                                appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                                Timber.i("IAU: start update immediate for staleness days")
                                startImmediateUpdate(appUpdateManager, appUpdateInfo, activity)
                            } else {
                                Timber.i("IAU: start update flexible")
                                startFlexibleUpdate(appUpdateManager, appUpdateInfo, activity)
                            }
                        }
                    }
                } else {
                    Timber.i("IAU: there is no update available, current version ${appUpdateInfo.availableVersionCode()}")
                }
            }
            .addOnCanceledListener {
                // A canceled or failed info request is only logged, and onSuccess is not called.
                Timber.i("IAU: update was canceled")
            }
            .addOnFailureListener {
                Timber.e("IAU: update was failed with an exception: ${it.localizedMessage}")
            }
    }

    /**
     * Both flows report back to the activity's onActivityResult with JivoSdk.UPDATE_REQUEST_CODE,
     * so the activity can tell update results apart.
     */
    private fun startImmediateUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, activity: Activity) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            IMMEDIATE,
            activity,
            JivoSdk.UPDATE_REQUEST_CODE
        )
    }

    /**
     * Like startImmediateUpdate but FLEXIBLE, which lets the user keep using the app during the
     * download.
     */
    private fun startFlexibleUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo, activity: Activity) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            FLEXIBLE,
            activity,
            JivoSdk.UPDATE_REQUEST_CODE
        )
    }

    override fun rate(activity: Activity, onAfterRate: () -> Unit) {
        val reviewManager = reviewManager ?: return
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // A successful request with a null result ends here without calling
                    // onAfterRate.
                    val reviewInfo = request.result ?: return@addOnCompleteListener
                    // onAfterRate runs when the review flow completes, whether it succeeded or
                    // not.
                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                        onAfterRate()
                    }
                } else {
                    // When the review flow cannot be requested, Utils.Intents.openGooglePlay is
                    // called as a fallback before onAfterRate.
                    Utils.Intents.openGooglePlay(activity)
                    onAfterRate()
                }
            }
    }

    override fun updatePushToken(token: String) {
        Jivo.updatePushToken(token)
    }

    override fun isSupportAvailable(): Boolean {
        return true
    }

    override fun handleRemoteMessage(message: Any): Boolean {
        // Only Firebase RemoteMessage objects reach Jivo, which decides the result; any other type
        // yields false.
        return if (message is RemoteMessage) {
            Jivo.handleRemoteMessage(message)
        } else {
            false
        }
    }

    override fun addNewMessageListener(listener: JivoSdk.NewMessageListener) {
        // Each call wraps listener in a new adapter to Jivo's own NewMessageListener type, so
        // registering one listener twice hands Jivo two distinct objects.
        val newMessageListener = object : NewMessageListener {
            override fun onNewMessage(hasUnread: Boolean) {
                listener.onNewMessage(hasUnread)
            }
        }
        Jivo.addNewMessageListener(newMessageListener)
    }

    companion object {
        /**
         * When a flexible update is allowed but the app is older than this many days, the
         * immediate flow is used if it is allowed.
         */
        const val DAYS_FOR_FLEXIBLE_UPDATE = 14
    }
}
