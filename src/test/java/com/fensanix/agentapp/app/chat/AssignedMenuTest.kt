/*
 * Checks the menu that opens when the user taps an agent who is already assigned. First an agent
 * is assigned through the picker. Then chooseFromMenu taps the agent view, waits for the dialog
 * tagged assigned_menu and all three of its rows, and clicks one. Opening the profile must start
 * ProfileActivity with the agent's id, and discarding must clear the assignment on the server.
 */
package com.fensanix.agentapp.app.chat

import com.fensanix.agentapp.app.connect.SignedInApp
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentsActivity
import com.fensanix.mobile.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The assigned agent's menu (AssignedMenuDialog): open the agent's profile, discard the assignment. */
@RunWith(RobolectricTestRunner::class)
class AssignedMenuTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    /** Taps the assigned agent in the info panel and the menu row that shows [option]. */
    private fun chooseFromMenu(chat: ChatActivity, option: Int) {
        chat.findViewById<View>(R.id.assignedAgentView)!!.performClick()
        // The dialog fragment is added later, so the test polls for it by tag before the cast.
        assertTrue(ChatScreen.waitFor { chat.supportFragmentManager.findFragmentByTag("assigned_menu") != null })
        val menu = chat.supportFragmentManager.findFragmentByTag("assigned_menu") as DialogFragment
        val root = menu.requireDialog().window!!.decorView
        val rows = listOf(R.string.Details_Client_OpenProfile, R.string.Details_Client_PickAssignedAgent, R.string.Details_Client_DiscardAssignedAgent)
            .map { chat.getString(it) }
        // All three rows must show, not only the one wanted, before anything is clicked; on
        // failure the message lists the texts under the dialog's root.
        assertTrue(SignedInApp.texts(root).toString(), ChatScreen.waitFor { rows.all { ChatScreen.find(root, it) != null } })
        var row: View = ChatScreen.find(root, chat.getString(option))!!
        // The label itself may have no click listener, so the walk climbs to the nearest ancestor
        // that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        ChatScreen.idle(300)
    }

    @Test
    fun assignedAgentsProfileOpensAndTheAssignmentIsDiscarded() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        // An agent is assigned first, through the picker.
        chat.findViewById<View>(R.id.assignedAgentView)!!.performClick()
        val request = shadowOf(chat).nextStartedActivityForResult
        val picker = ChatScreen.start(AssignedAgentsActivity::class.java, request.intent)
        assertTrue(ChatScreen.waitFor { ChatScreen.find(picker.window.decorView, "Boris Agent") != null })
        ChatScreen.clickRow(picker, "Boris Agent")
        shadowOf(chat).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(ChatScreen.waitFor { standIn.server.client(1, 101)!!.get("assigned_agent_id")?.asLong == 2L })
        // The user taps the assigned agent once the panel shows him (before, a tap opens the picker).
        assertTrue(ChatScreen.waitFor { chat.findViewById<android.widget.TextView>(R.id.assignedAgentName)?.text.toString().contains("Boris") })

        chooseFromMenu(chat, R.string.Details_Client_OpenProfile)
        // The profile intent must carry 2 as agentId, the same id the server recorded for the
        // assignment above; 0 is returned when the extra is absent.
        val profile = shadowOf(chat).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(2L, profile.getLongExtra("agentId", 0))

        chooseFromMenu(chat, R.string.Details_Client_DiscardAssignedAgent)
        // A discarded assignment may come back as a missing field or as a JSON null; both count.
        assertTrue(standIn.server.client(1, 101).toString(), ChatScreen.waitFor { standIn.server.client(1, 101)!!.get("assigned_agent_id").let { it == null || it.isJsonNull } })
    }
}
