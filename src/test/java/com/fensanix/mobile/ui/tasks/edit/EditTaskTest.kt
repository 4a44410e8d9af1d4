package com.fensanix.mobile.ui.tasks.edit

import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reminder task for a client, created in EditTaskActivity as the chat's menu starts it. */
@RunWith(RobolectricTestRunner::class)
class EditTaskTest {
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    @Test
    fun reminderIsCreatedForAClientInAnHour() {
        EditTaskActivity.create(agent.main, 101)
        val screen = ChatScreen.start(EditTaskActivity::class.java, shadowOf(agent.main).nextStartedActivity)
        idle(1000)
        screen.findViewById<EditText>(R.id.text)!!.setText("Send the invoice")
        screen.findViewById<View>(R.id.in1hour)!!.performClick()
        idle(300)
        screen.findViewById<View>(R.id.save)!!.performClick()
        waitFor { screen.takeIf { it.isFinishing } }
        // The repository sends the new task a second after the screen closes.
        assertEquals("Send the invoice", waitFor { agent.server.reminderTexts(1, 101).takeIf { it.size == 2 } }.last())
        // Back on the main screen, the chat's row in my chats reads the reminder note.
        agent.main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!.getTabAt(1)!!.view.performClick()
        val shown = { texts(agent.main.window.decorView) }
        assertTrue(shown().toString(), SignedInApp.waitFor { agent.main.getString(R.string.Reminder_Created_You) in shown() })
    }
}
