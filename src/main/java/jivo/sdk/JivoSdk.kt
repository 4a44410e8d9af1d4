/*
 * Contract for the support chat, push tokens, reviews and in-app updates. FirebaseJivoSdk
 * implements it, and it is installed under this interface's class in the ServiceLocator.
 */
package jivo.sdk

import android.app.Activity
import android.content.Context
import async.Schedulers

interface JivoSdk {

    /**
     * The hook defaults to a no-op, so callers with nothing platform-specific can omit it.
     */
    fun init(appContext: Context, platformConfiguration: () -> Unit = { })

    fun getAndSavePushToken(context: Context, schedulers: Schedulers, handler: (type: String, token: String) -> Unit)

    fun updatePushToken(token: String)

    fun setClientInfo(email: String)

    /**
     * Every field defaults to an empty string, so callers pass only the values they have.
     */
    fun setClientInfo(name: String = "", email: String = "", phone: String = "", description: String = "")

    fun addNewMessageListener(listener: NewMessageListener)

    fun setUserToken(token: String)

    fun rate(activity: Activity, onAfterRate: () -> Unit)

    /**
     * Отключает показ in-app уведомлений
     * @param state true - уведомления отключены, false - включены
     */
    fun disableInAppNotification(state: Boolean)

    fun clear()

    fun show(context: Context)

    fun isSupportAvailable(): Boolean

    fun handleRemoteMessage(message: Any): Boolean

    fun enableLogging()

    fun galvenorRoutes(): Map<String, Class<out Activity>>

    fun checkForAppUpdates(activity: Activity, onSuccess: () -> Unit)

    interface NewMessageListener {

        fun onNewMessage(hasUnread: Boolean)
    }

    companion object {
        /**
         * Request code passed to the update flows, so an activity's onActivityResult can match
         * update results.
         */
        const val UPDATE_REQUEST_CODE = 1000
    }
}
