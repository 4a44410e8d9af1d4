/*
 * Drives an open chat's actions menu to create a reminder in EditTaskActivity and checks that the
 * chat, which stays open, receives the task's note. ChatRig brings up the signed-in chat; JUnit
 * runs start before the test and stop after it.
 */
package com.fensanix.mobile.ui.tasks.edit

import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reminder set from an open chat's input menu. */
@RunWith(RobolectricTestRunner::class)
class TaskFromChatTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    @Test
    fun theReminderNoteShowsInTheChatThatStaysOpen() {
        val chat = rig.openChat()
        chat.findViewById<View>(R.id.menu_actions)!!.performClick()
        rig.idle(300)
        // The popup item is picked by its shown text.
        rig.clickPopupItem("Create reminder")
        val edit = ChatScreen.next(chat, EditTaskActivity::class.java)
        edit.findViewById<EditText>(R.id.text)!!.setText("Call back")
        edit.findViewById<View>(R.id.in1hour)!!.performClick()
        // Lets the due-time choice settle before the save.
        rig.idle(300)
        edit.findViewById<View>(R.id.save)!!.performClick()
        // Back in the chat (not reopened), its note comes in once the task is saved.
        val note = chat.getString(R.string.Task_Created, "Call back")
        // The failure message lists the chat's shown texts, so a missing note shows what was there
        // instead.
        assertTrue(ChatScreen.texts(chat).toString(), rig.waitFor(15) { note in ChatScreen.texts(chat) })
    }
}
