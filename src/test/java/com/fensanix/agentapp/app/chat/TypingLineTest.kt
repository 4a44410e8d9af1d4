package com.fensanix.agentapp.app.chat

import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The typing line of an open chat: a visitor's typing frame shows it, a stop frame takes it away. */
@RunWith(RobolectricTestRunner::class)
class TypingLineTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun visitorsTypingShowsTheTypingLine() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val screen = OpenedChat(main, 1001, 101).screen
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(screen).contains("Hi! Let me check.") })
        fun typingLine() = SignedInApp.texts(screen).any { it.startsWith("....") }

        standIn.server.clientTypes(1, 1001, true)
        // Five seconds bound how long the frame may take to reach the screen, and the shown texts
        // become the failure message.
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.waitFor(5) { typingLine() })
        standIn.server.clientTypes(1, 1001, false)
        assertTrue(SignedInApp.waitFor(5) { !typingLine() })
    }
}
