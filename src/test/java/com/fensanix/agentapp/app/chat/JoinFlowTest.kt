package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.widget.EditText
import com.fensanix.agentapp.app.chat.transfer.TransferCommentActivity
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.team.OperatorSelectActivity
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Inviting another agent into a chat: the agent picker (OperatorSelectActivity), then the comment (TransferCommentActivity). */
@RunWith(RobolectricTestRunner::class)
class JoinFlowTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Lazy, so sign-in runs on first use inside the test, after JUnit has applied the rule; a
     * plain initializer would run when the class is constructed, before the rule.
     */
    private val main by lazy { ChatScreen.signIn() }

    /** Hands the result of [to], which [from] started for a result, back to [from]. */
    private fun returnResult(from: Activity, to: Activity) {
        // Robolectric's receiveResult finds the request code through the intent that started [to],
        // then delivers [to]'s result code and data to [from].
        shadowOf(from).receiveResult(to.intent, shadowOf(to).resultCode, shadowOf(to).resultIntent)
        ChatScreen.idle(300)
    }

    @Test
    fun anotherAgentIsInvitedWithAComment() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        // clickMenuItem is false when the menu has no item with this id, so a missing invite entry
        // fails here.
        assertTrue(shadowOf(chat).clickMenuItem(R.id.chat_invite))

        val picker = ChatScreen.next(chat, OperatorSelectActivity::class.java)
        assertTrue(ChatScreen.texts(picker).toString(), ChatScreen.waitFor { ChatScreen.find(picker.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(picker, "Boris Agent")
        // The picker must finish itself on the row click; only then are its result code and data
        // final.
        assertTrue(picker.isFinishing)
        returnResult(chat, picker)

        val comment = ChatScreen.next(chat, TransferCommentActivity::class.java)
        comment.findViewById<EditText>(R.id.edit)!!.setText("please help")
        comment.findViewById<android.view.View>(R.id.send)!!.performClick()
        assertTrue(comment.isFinishing)
        returnResult(chat, comment)

        // Rereads the server on each call, so the wait below sees agent 2 once the invite lands.
        fun invited() = standIn.server.chat(1, 1001)!!.getAsJsonArray("attendees").map { it.asJsonObject }.firstOrNull { it.get("agent_id").asLong == 2L }
        assertTrue(standIn.server.chat(1, 1001).toString(), ChatScreen.waitFor { invited() != null })
        assertEquals("please help", invited()!!.get("comment").asString)
    }
}
