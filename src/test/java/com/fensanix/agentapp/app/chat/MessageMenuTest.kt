package com.fensanix.agentapp.app.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The message menu that a long press opens: copy, edit and delete an own message. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Lazy, so sign-in waits until the test body runs, after the rule is applied.
     */
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun ownMessageIsCopiedEditedAndDeleted() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hi! Let me check.") })
        // Kept by id, because the edit replaces the text this lookup matches on.
        val id = standIn.server.messages(1001).first { it.get("text").asString == "Hi! Let me check." }.get("msg_id").asLong

        ChatScreen.messageMenu(chat, ChatScreen.bubble(chat, "Hi! Let me check."), R.string.Common_Copy)
        val clipboard = chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the message text as the clip's first item.
        assertEquals("Hi! Let me check.", clipboard.primaryClip!!.getItemAt(0).text.toString())

        ChatScreen.messageMenu(chat, ChatScreen.bubble(chat, "Hi! Let me check."), R.string.Common_Edit)
        // The editor is the fragment tagged edit inside the fragment tagged main; requireView
        // throws if it has no view yet.
        val editor = chat.supportFragmentManager.findFragmentByTag("main")!!.childFragmentManager.findFragmentByTag("edit")!!.requireView()
        editor.findViewById<EditText>(R.id.edit)!!.setText("Checking your order now")
        editor.findViewById<View>(R.id.send)!!.performClick()
        // Same msg_id, new text: the edit changes the message in place instead of sending a new
        // one.
        assertTrue(ChatScreen.waitFor { standIn.server.messages(1001).first { it.get("msg_id").asLong == id }.get("text").asString == "Checking your order now" })
        assertTrue(ChatScreen.waitFor { ChatScreen.find(chat.window.decorView, "Checking your order now", prefix = true) != null })

        ChatScreen.messageMenu(chat, ChatScreen.bubble(chat, "Checking your order now"), R.string.Common_Delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // has is checked first because Gson's get returns null for a missing member, and asBoolean
        // on it would throw.
        assertTrue(ChatScreen.waitFor { standIn.server.messages(1001).first { it.get("msg_id").asLong == id }.let { m -> m.has("deleted") && m.get("deleted").asBoolean } })
        // The chat shows the message as deleted, and so does the chat reopened.
        for (shown in listOf(chat, ChatScreen.open(main, 1001, 101).get())) {
            // Reads both screens against the same resource string, so the check holds in any test
            // locale.
            assertTrue(ChatScreen.texts(shown).toString(), ChatScreen.waitFor { chat.getString(R.string.Message_Deleted) in ChatScreen.texts(shown) })
            // Neither the open screen nor the reopened one may still show the edited text.
            assertTrue(ChatScreen.texts(shown).none { it.startsWith("Checking your order now") })
        }
    }
}
