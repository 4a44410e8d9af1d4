package com.fensanix.agentapp.app.interfaces.rest

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** The older REST layer: ApiRest's Retrofit with the app's token interceptor, called through ApiAgent. */
@RunWith(RobolectricTestRunner::class)
class ApiRestTest {
    private val server = StandInServer()
    private val app get() = JivoApplication.get()

    @Before
    fun startService() {
        server.start()
        // ApiRest and ApiAgent keep process-wide clients built on the first application's settings; each
        // test has a new application, so they are built anew on this one's.
        for ((owner, name) in listOf(ApiRest::class.java to "INSTANCE", ApiAgent::class.java to "INSTANCE")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        app.mStorage.endpoint = "http://" + server.hostAndPort()
    }

    @After
    fun stopService() = server.shutdown()

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun settingsChangeGoesOutWithTheTokenOnlyOnceSignedIn() {
        // Signed out, the service refuses the call for lack of a token.
        assertTrue(offMain { ApiAgent.changeCallMobile(1, 1, false) }.isLeft)

        app.authRepository.auth("anna@demo.test", "Passw0rd!")
        assertTrue(SignedInApp.waitFor { app.authRepository.isLoggedIn })

        assertTrue(offMain { ApiAgent.changeCallMobile(1, 1, false) }.isRight)
        val agent = offMain { ApiAgent.get(1, 1).agent }
        assertEquals("Anna Owner", agent.display_name)
        assertFalse(agent.calls_mobile)
    }
}
