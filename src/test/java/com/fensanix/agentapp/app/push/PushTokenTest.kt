package com.fensanix.agentapp.app.push

import cloud.galvenor.mobile_sdk.Galvenor
import com.fensanix.sdk.Jivo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.FirebasePushReceiver

/** A new push token, as the push service hands it to the app, reaches the chat-widget and push-marketing SDKs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class)
class PushTokenTest {
    @Test
    fun newTokenGoesToTheSdks() {
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onNewToken("token-42")
        assertEquals("token-42", Jivo.pushToken)
        assertEquals("token-42", Galvenor.pushToken)
    }
}
