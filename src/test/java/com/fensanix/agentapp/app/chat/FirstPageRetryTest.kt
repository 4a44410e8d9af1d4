package com.fensanix.agentapp.app.chat

import android.view.View
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An opened chat whose first page of messages cannot be loaded offers "Try again"; the tap loads the messages. */
@RunWith(RobolectricTestRunner::class)
class FirstPageRetryTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun failedFirstPageIsLoadedOnTryAgain() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        // Opening the chat asks for its first page twice (the screen's start and its signed-in state); both fail.
        standIn.server.failNext("GET", "/api/1.0/sites/1/chats/1001/messages", 2)
        val c = OpenedChat(main, 1001, 101)
        val retry = c.activity.findViewById<View>(R.id.retryView)!!
        assertTrue(SignedInApp.waitFor { retry.visibility == View.VISIBLE })
        assertTrue(SignedInApp.texts(retry).contains(c.activity.getString(R.string.Common_TryAgain)))
        assertFalse(SignedInApp.texts(c.screen).contains("Hi! Let me check."))

        c.activity.findViewById<View>(R.id.retryBtn)!!.performClick()
        assertTrue(SignedInApp.waitFor { SignedInApp.texts(c.screen).contains("Hi! Let me check.") })
        assertTrue(retry.visibility == View.GONE)
    }
}
