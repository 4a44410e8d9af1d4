package com.fensanix.agentapp.app.chat

import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The typing line of an open chat: a visitor's typing frame shows it, a stop frame takes it away. */
@RunWith(RobolectricTestRunner::class)
class TypingLineTest {
    private val server = StandInServer()
    private var chat: OpenedChat? = null

    @Before
    fun signIn() {
        server.start()
        SignedInApp.pointAt(server)
    }

    @After
    fun stop() {
        chat?.close()
        SignedInApp.finish()
        server.shutdown()
    }

    @Test
    fun visitorsTypingShowsTheTypingLine() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val screen = OpenedChat(main, 1001, 101).also { chat = it }.screen
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(screen).contains("Hi! Let me check.") })
        fun typingLine() = SignedInApp.texts(screen).any { it.startsWith("....") }

        server.clientTypes(1, 1001, true)
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.waitFor(5) { typingLine() })
        server.clientTypes(1, 1001, false)
        assertTrue(SignedInApp.waitFor(5) { !typingLine() })
    }
}
