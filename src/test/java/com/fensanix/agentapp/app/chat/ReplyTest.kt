package com.fensanix.agentapp.app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog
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

    private fun text(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text } as TextView?

    /** The message bubble that shows this text. */
    private fun bubble(root: View, message: String): View {
        var v: View = text(root, message)!!
        while (v.id != R.id.frame) v = v.parent as View
        return v
    }

    /** Types into the chat's input and presses its send button (R.id.send names the input's container and its button). */
    private fun send(c: OpenedChat, message: String) {
        val input = c.activity.findViewById<ViewGroup>(R.id.send)!!.getChildAt(0)
        input.findViewById<EditText>(R.id.edit)!!.setText(message)
        input.findViewById<View>(R.id.send)!!.performClick()
    }

    @Test
    fun replyFromTheMenuQuotesTheMessage() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        assertTrue(SignedInApp.waitFor { text(c.screen, "Hello, where is my order?") != null })
        bubble(c.screen, "Hello, where is my order?").performLongClick()
        SignedInApp.waitFor(1) { false }
        val menu = c.activity.supportFragmentManager.findFragmentByTag(MessageMenuDialog.TAG) as DialogFragment
        val label = c.activity.getString(R.string.Common_Reply)
        assertTrue(SignedInApp.waitFor { menu.view?.let { text(it, label) } != null })
        var row: View = text(menu.requireView(), label)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        SignedInApp.waitFor(1) { false }

        send(c, "It ships tomorrow")
        assertTrue(SignedInApp.waitFor { standIn.server.messages(1001).any { it.get("text").asString == "It ships tomorrow" } })
        val sent = standIn.server.messages(1001).last()
        val target = standIn.server.messages(1001).first { it.get("text").asString == "Hello, where is my order?" }
        assertEquals(target.get("msg_id").asLong, sent.getAsJsonObject("replied_message").get("msg_id").asLong)
        // The answer's bubble quotes the message it answers.
        assertTrue(SignedInApp.waitFor { text(c.screen, "It ships tomorrow")?.let { SignedInApp.texts(bubble(c.screen, "It ships tomorrow")) }?.contains("Hello, where is my order?") == true })
    }
}
