// Stand-in for the chat-widget SDK's entry point. No chat connection exists in this build: the
// settings, user token, push token and contact info are only kept, no push is recognised as a chat push, and
// listeners hear of no unread messages.
package com.fensanix.sdk

import android.content.Context
import android.util.Log
import com.fensanix.sdk.model.repository.history.NewMessageListener
import com.fensanix.sdk.support.builders.Config
import com.fensanix.sdk.support.builders.ContactInfo
import com.google.firebase.messaging.RemoteMessage

object Jivo {
    private const val TAG = "ChatSdk"

    private var loggingEnabled = false
    private var appContext: Context? = null
    private var widgetId: String? = null

    var config: Config? = null
        private set
    var userToken: String? = null
        private set
    var contactInfo: ContactInfo? = null
        private set
    var inAppNotificationDisabled = false
        private set
    /** The last push token the app handed over. */
    var pushToken: String? = null
        private set

    private val newMessageListeners = mutableListOf<NewMessageListener>()

    fun enableLogging() {
        loggingEnabled = true
    }

    fun init(context: Context, widgetId: String, host: String) {
        appContext = context.applicationContext
        this.widgetId = widgetId
        log("init $widgetId")
    }

    fun setConfig(config: Config) {
        this.config = config
    }

    fun setUserToken(token: String) {
        userToken = token
    }

    fun setContactInfo(contactInfo: ContactInfo) {
        this.contactInfo = contactInfo
    }

    fun disableInAppNotification(disable: Boolean) {
        inAppNotificationDisabled = disable
    }

    fun updatePushToken(token: String) {
        pushToken = token
        log("push token updated")
    }

    /**
     * Returns true only for chat pushes; none arrive in this build.
     */
    fun handleRemoteMessage(message: RemoteMessage): Boolean = false

    fun addNewMessageListener(listener: NewMessageListener) {
        synchronized(newMessageListeners) { newMessageListeners.add(listener) }
    }

    /**
     * Forgets the user: token and contact info.
     */
    fun clear() {
        userToken = null
        contactInfo = null
    }

    private fun log(message: String) {
        if (loggingEnabled) Log.d(TAG, message)
    }
}
