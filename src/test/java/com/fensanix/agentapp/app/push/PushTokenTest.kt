package com.fensanix.agentapp.app.push

import cloud.galvenor.mobile_sdk.Galvenor
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.sdk.Jivo
import com.fensanix.standin.StandInServer
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.FirebasePushReceiver

/**
 * (Run as [DeviceOrderApplication]: the startup initializers fill the service locator before the app starts, as on
 * a device.)
 * The device's push token goes to the service with the device info after sign-in; a new token from the push
 * service goes to the service again and to the chat-widget and push-marketing SDKs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class)
class PushTokenTest {
    private val server = StandInServer()

    @Before
    fun startService() {
        server.start()
        SignedInApp.pointAt(server)
    }

    @After
    fun stopService() {
        SignedInApp.finish()
        server.shutdown()
    }

    private fun tokenOnServer() = server.agent(1, 1)?.getAsJsonObject("device")?.get("token")?.asString

    @Test
    fun theTokenReachesTheServiceAndANewOneReachesItAndTheSdks() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val first = FirebaseMessaging.getInstance().token.result
        assertTrue(waitFor { tokenOnServer() == first })

        // The push service replaces the token and tells the app's messaging service.
        FirebaseMessaging.getInstance().deleteToken()
        val fresh = FirebaseMessaging.getInstance().token.result
        assertNotEquals(first, fresh)
        Robolectric.buildService(FirebasePushReceiver::class.java).create().get().onNewToken(fresh)

        assertTrue(waitFor { tokenOnServer() == fresh })
        assertEquals(fresh, JivoApplication.get().pushToken)
        assertEquals(fresh, Jivo.pushToken)
        assertEquals(fresh, Galvenor.pushToken)
    }
}
