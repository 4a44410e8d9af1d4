/*
 * Checks that an agent chosen in the assigned-agents picker ends up assigned to client 101 on the
 * server. A tap on the info panel's agent view starts the picker for a result. The test starts the
 * picker from that recorded intent and clicks a row. It then hands the finished picker's result
 * code and intent back to the chat with receiveResult.
 */
package com.fensanix.agentapp.app.chat

import android.view.View
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The info panel's assigned agent: the picker (AssignedAgentsActivity) returns an agent, who is assigned to the client. */
@RunWith(RobolectricTestRunner::class)
class AssignAgentTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Lazy, so sign-in runs inside the test, after the rule has been applied.
     */
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun agentPickedInTheListIsAssignedToTheClient() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        chat.findViewById<View>(R.id.assignedAgentView)!!.performClick()
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(AssignedAgentsActivity::class.java.name, request.intent.component!!.className)

        val picker = ChatScreen.start(AssignedAgentsActivity::class.java, request.intent)
        assertTrue(ChatScreen.texts(picker).toString(), ChatScreen.waitFor { ChatScreen.find(picker.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(picker, "Boris Agent")
        assertTrue(picker.isFinishing)
        shadowOf(chat).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The picked row is expected to be stored as id 2; a missing field reads as null and keeps
        // the poll going.
        assertTrue(ChatScreen.waitFor { standIn.server.client(1, 101)!!.get("assigned_agent_id")?.asLong == 2L })
    }
}
