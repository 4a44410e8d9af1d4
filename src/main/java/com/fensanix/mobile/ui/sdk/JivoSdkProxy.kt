/*
 * Implements JivoSdk by forwarding every call to the implementation in the application's
 * ServiceLocator, which is looked up again on each call. With none registered, void calls are
 * skipped and the passed callbacks (platformConfiguration, onAfterRate, handler, onSuccess) never
 * run. Boolean queries return false and galvenorRoutes returns an empty map.
 */
package com.fensanix.mobile.ui.sdk

import android.app.Activity
import android.content.Context
import async.Schedulers
import com.fensanix.agentapp.app.JivoApplication
import di.ServiceLocator
import jivo.sdk.JivoSdk

class JivoSdkProxy : JivoSdk {

    /**
     * Each read goes through JivoApplication.get() and its ServiceLocator system service. There is
     * no caching, so results follow whatever is registered at call time.
     */
    private val instance: JivoSdk?
        get() {
            val locator = JivoApplication.get().getSystemService("ServiceLocator") as ServiceLocator
            return locator.get(JivoSdk::class.java)
        }

    override fun init(appContext: Context, platformConfiguration: () -> Unit) {
        instance?.init(appContext, platformConfiguration)
    }

    override fun updatePushToken(token: String) {
        instance?.updatePushToken(token)
    }

    override fun handleRemoteMessage(message: Any): Boolean {
        // False covers both an unhandled message and an absent SDK.
        return instance?.handleRemoteMessage(message) ?: false
    }

    override fun enableLogging() {
        instance?.enableLogging()
    }

    override fun isSupportAvailable(): Boolean {
        // An absent SDK reads as support being unavailable.
        return instance?.isSupportAvailable() ?: false
    }

    override fun rate(activity: Activity, onAfterRate: () -> Unit) {
        instance?.rate(activity, onAfterRate)
    }

    override fun getAndSavePushToken(
        context: Context,
        schedulers: Schedulers,
        handler: (String, String) -> Unit
    ) {
        // The handler receives nothing at all when no SDK is registered.
        instance?.getAndSavePushToken(context, schedulers, handler)
    }

    override fun disableInAppNotification(state: Boolean) {
        instance?.disableInAppNotification(state)
    }

    /**
     * Both setClientInfo overloads forward separately; each does its own lookup.
     */
    override fun setClientInfo(name: String, email: String, phone: String, description: String) {
        instance?.setClientInfo(name, email, phone, description)
    }

    override fun setClientInfo(email: String) {
        instance?.setClientInfo(email)
    }

    override fun clear() {
        instance?.clear()
    }

    override fun setUserToken(token: String) {
        instance?.setUserToken(token)
    }

    override fun show(context: Context) {
        instance?.show(context)
    }

    override fun addNewMessageListener(listener: JivoSdk.NewMessageListener) {
        instance?.addNewMessageListener(listener)
    }

    override fun galvenorRoutes(): Map<String, Class<out Activity>> {
        // An empty map makes route lookups find nothing instead of failing.
        return instance?.galvenorRoutes() ?: emptyMap()
    }

    override fun checkForAppUpdates(activity: Activity, onSuccess: () -> Unit) {
        // onSuccess is not called when there is no SDK to check with.
        instance?.checkForAppUpdates(activity, onSuccess)
    }

}
