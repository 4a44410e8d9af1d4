package com.fensanix.mobile.ui.tasks.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.chat.find
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.textfield.TextInputLayout

/** A reminder task for a client, created in EditTaskActivity as the chat's menu starts it, or opened from the Tasks page. */
@RunWith(RobolectricTestRunner::class)
class EditTaskTest {
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    /** The shown control with this word. */
    private fun control(root: View, word: String) = ChatScreen.find(root, word) ?: throw AssertionError("no '$word' in " + texts(root))

    /** The field whose input layout shows this hint. */
    private fun field(root: View, hint: String) =
        (find(root) { it is TextInputLayout && it.hint?.toString() == hint } as TextInputLayout? ?: throw AssertionError("no field '$hint'")).editText!!

    @Test
    fun reminderIsCreatedForAClientInAnHour() {
        EditTaskActivity.create(agent.main, 101)
        val screen = ChatScreen.start(EditTaskActivity::class.java, shadowOf(agent.main).nextStartedActivity)
        idle(1000)
        val root = screen.window.decorView
        // A new task has nothing to complete yet.
        assertNull(ChatScreen.find(root, screen.getString(R.string.label_complete)))
        field(root, screen.getString(R.string.hint_text)).setText("Send the invoice")
        control(root, screen.getString(R.string.label_task_in_1_hour)).performClick()
        idle(300)
        control(root, screen.getString(R.string.Common_Save)).performClick()
        waitFor { screen.takeIf { it.isFinishing } }
        // The repository sends the new task a second after the screen closes.
        assertEquals("Send the invoice", waitFor { agent.server.reminderTexts(1, 101).takeIf { it.size == 2 } }.last())
        // Back on the main screen, the chat's row in my chats reads the reminder note.
        agent.main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!.getTabAt(1)!!.view.performClick()
        val shown = { texts(agent.main.window.decorView) }
        assertTrue(shown().toString(), SignedInApp.waitFor { agent.main.getString(R.string.Reminder_Created_You) in shown() })
    }

    @Test
    fun aTaskOfTheTasksPageIsCompletedInItsEditor() {
        agent.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.crm)!!.performClick()
        // A long press on the task's row opens its editor.
        var row: View = waitFor { ChatScreen.find(agent.main.findViewById(R.id.mainNavHost)!!, "Call back about the order") }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performLongClick()
        val screen = ChatScreen.next(agent.main, EditTaskActivity::class.java)
        waitFor { ChatScreen.find(screen.window.decorView, screen.getString(R.string.label_complete)) }.performClick()
        waitFor { screen.takeIf { it.isFinishing } }
        // The service notes the completion in the client's chat.
        waitFor { agent.server.messages(1001).firstOrNull { it.get("body")?.takeIf { b -> b.isJsonObject }?.asJsonObject?.get("status")?.asString == "completed" } }
    }
}
