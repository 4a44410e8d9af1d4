package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.chat.transfer.TransferCommentActivity
import com.fensanix.agentapp.app.team.OperatorSelectActivity
import com.fensanix.mobile.R
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Inviting an agent into a chat: the chat menu's invite, the agent list (OperatorSelectActivity), the comment (TransferCommentActivity). */
@RunWith(RobolectricTestRunner::class)
class JoinFlowTest {
    private val server = StandInServer()
    private lateinit var main: Activity

    @Before
    fun signIn() {
        server.start()
        main = ChatScreen.signIn(server)
    }

    @After
    fun stop() {
        ChatScreen.closeAll()
        server.shutdown()
    }

    @Test
    fun invitedAgentJoinsWithTheComment() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        assertTrue(shadowOf(chat).clickMenuItem(R.id.chat_invite))
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(OperatorSelectActivity::class.java.name, pick.intent.component!!.className)

        val operators = ChatScreen.start(OperatorSelectActivity::class.java, pick.intent)
        assertTrue(ChatScreen.texts(operators).toString(), ChatScreen.waitFor { ChatScreen.find(operators.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(operators, "Boris Agent")
        shadowOf(chat).receiveResult(pick.intent, shadowOf(operators).resultCode, shadowOf(operators).resultIntent)

        val ask = shadowOf(chat).nextStartedActivityForResult
        val comment = ChatScreen.start(TransferCommentActivity::class.java, ask.intent)
        comment.findViewById<EditText>(R.id.edit)!!.setText("Please help with the refund")
        comment.findViewById<View>(R.id.send)!!.performClick()
        shadowOf(chat).receiveResult(ask.intent, shadowOf(comment).resultCode, shadowOf(comment).resultIntent)

        assertTrue(ChatScreen.waitFor {
            server.chat(1, 1001)!!.getAsJsonArray("attendees").map { it.asJsonObject }
                .any { it.get("agent_id").asLong == 2L && it.get("comment")?.takeIf { c -> !c.isJsonNull }?.asString == "Please help with the refund" }
        })
    }
}
