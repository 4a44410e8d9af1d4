package com.fensanix.agentapp.app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Replying to a message from the message menu. */
@RunWith(RobolectricTestRunner::class)
class ReplyTest {
    @get:Rule val standIn = StandInRule()

    /** Types into the chat's input and presses its send button (R.id.send names the input's container and its button). */
    private fun send(c: OpenedChat, message: String) {
        // The container's first child is the input's view, so searching from it finds the button
        // and never the container of the same id.
        val input = c.activity.findViewById<ViewGroup>(R.id.send)!!.getChildAt(0)
        input.findViewById<EditText>(R.id.edit)!!.setText(message)
        input.findViewById<View>(R.id.send)!!.performClick()
    }

    @Test
    fun replyFromTheMenuQuotesTheMessage() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        // The menu is opened on a rendered bubble, so the message must be shown first.
        assertTrue(SignedInApp.waitFor { ChatScreen.find(c.screen, "Hello, where is my order?") != null })
        ChatScreen.messageMenu(c.activity, ChatScreen.bubble(c.activity, "Hello, where is my order?"), R.string.Common_Reply)

        send(c, "It ships tomorrow")
        assertTrue(SignedInApp.waitFor { standIn.server.messages(1001).any { it.get("text").asString == "It ships tomorrow" } })
        // The just-sent answer is the newest message the service holds for the chat.
        val sent = standIn.server.messages(1001).last()
        val target = standIn.server.messages(1001).first { it.get("text").asString == "Hello, where is my order?" }
        // The link is checked by message id, not by text.
        assertEquals(target.get("msg_id").asLong, sent.getAsJsonObject("replied_message").get("msg_id").asLong)
        // The answer's bubble quotes the message it answers.
        assertTrue(SignedInApp.waitFor { ChatScreen.find(c.screen, "It ships tomorrow")?.let { SignedInApp.texts(ChatScreen.bubble(c.activity, "It ships tomorrow")) }?.contains("Hello, where is my order?") == true })
    }
}
