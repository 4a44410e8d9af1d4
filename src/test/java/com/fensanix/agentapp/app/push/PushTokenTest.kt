package com.fensanix.agentapp.app.push

import cloud.galvenor.mobile_sdk.Galvenor
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.sdk.Jivo
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * (Run as [DeviceOrderApplication]: the startup initializers fill the service locator before the app starts, as on
 * a device.)
 * The device's push token goes to the service with the device info after sign-in, and to the chat-widget and
 * push-marketing SDKs; a new token from the push service goes to the service again and to the SDKs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class)
class PushTokenTest {
    @get:Rule val standIn = StandInRule()

    private fun tokenOnServer() = standIn.server.agent(1, 1)?.getAsJsonObject("device")?.get("token")?.asString

    @Test
    fun theTokenReachesTheServiceAndANewOneReachesItAndTheSdks() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val first = FirebaseMessaging.getInstance().token.result
        assertTrue(waitFor { tokenOnServer() == first })
        deliverPushServiceEvents()
        assertEquals(first, Jivo.pushToken)
        assertEquals(first, Galvenor.pushToken)

        // The push service replaces the token: the next request gets a new one, which the app's messaging service hears of.
        FirebaseMessaging.getInstance().deleteToken()
        val fresh = FirebaseMessaging.getInstance().token.result
        assertNotEquals(first, fresh)
        deliverPushServiceEvents()

        assertTrue(waitFor { tokenOnServer() == fresh })
        assertEquals(fresh, JivoApplication.get().pushToken)
        assertEquals(fresh, Jivo.pushToken)
        assertEquals(fresh, Galvenor.pushToken)
    }
}
