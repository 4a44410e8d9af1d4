/*
 * Gives each JivoSdk member shown here a body that does nothing, or returns false or an empty map.
 * A subclass then overrides only the calls it supports and inherits silent no-ops for the rest.
 */
package jivo.sdk.impl

import android.app.Activity
import android.content.Context

import async.Schedulers

import jivo.sdk.JivoSdk

/**
 * Абстрактная реализация [JivoSdk]. Пустые методы для возможности реализации
 * SDK, которым не требуется использовать все функции интерфейса.
 * */
abstract class AbsJivoSdk : JivoSdk {

    override fun init(
        appContext: Context,
        platformConfiguration: () -> Unit
    ) {}

    override fun setClientInfo(
        name: String,
        email: String,
        phone: String,
        description: String
    ) {}

    override fun setClientInfo(email: String) {}

    override fun setUserToken(token: String) {}

    override fun show(context: Context) {}

    override fun updatePushToken(token: String) {}

    /**
     * Returning false tells the caller that this SDK did not handle the remote message.
     */
    override fun handleRemoteMessage(message: Any): Boolean = false

    /**
     * The handler is never invoked, so no token pair is delivered by default.
     */
    override fun getAndSavePushToken(context: Context, schedulers: Schedulers, handler: (String, String) -> Unit) {

    }

    override fun rate(activity: Activity, onAfterRate: () -> Unit) {

    }

    override fun checkForAppUpdates(activity: Activity, onSuccess: () -> Unit) {

    }

    override fun addNewMessageListener(listener: JivoSdk.NewMessageListener) {

    }

    override fun clear() {

    }

    override fun disableInAppNotification(state: Boolean) {

    }

    /**
     * An empty map adds no deeplink routes.
     */
    override fun galvenorRoutes(): Map<String, Class<out Activity>> = emptyMap()

    override fun enableLogging() {

    }
}
