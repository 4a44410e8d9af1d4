/*
 * Receives Firebase Cloud Messaging callbacks: a new token goes straight to the PushServiceHandler
 * with platform "android", while each incoming message is offered to Galvenor, then Jivo, then
 * that handler, stopping at the first that claims it. Both SDKs are fetched from a ServiceLocator
 * obtained as a system service.
 */
package push

import android.content.Context

import api.PushServiceHandler

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import di.ServiceLocator

import jivo.sdk.JivoSdk

import galvenor.GalvenorSdk

class FirebasePushReceiver : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        getPushServiceHandler()?.onNewToken("android", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // If the context or locator is null, both SDK checks evaluate to null, so the message
        // falls through to the generic handler.
        val serviceManager = applicationContext?.let { it.getSystemService("ServiceLocator") as ServiceLocator }
        val galvenorSdk = serviceManager?.get(GalvenorSdk::class.java)
        // Galvenor gets first claim; a true result consumes the push, so neither Jivo nor the
        // generic handler sees it.
        if (galvenorSdk?.handlePush(applicationContext, message) == true) return
        val jivoSdk = serviceManager?.get(JivoSdk::class.java)
        if (jivoSdk?.handleRemoteMessage(message) == true) return

        // A message without a sender is passed on with an empty string as its source.
        getPushServiceHandler()?.onMessageReceived(message.from ?: "", message.data)
    }

    private fun getPushServiceHandler(): PushServiceHandler? {
        return application.getSystemService("PushServiceHandler") as PushServiceHandler?
    }
}
