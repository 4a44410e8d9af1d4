package com.fensanix.agentapp.app.canned

import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding, changing and deleting canned phrases from the dialog, to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CannedEditTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /** In edit mode (its switch found by its description) a phrase is added, then changed through its row's described edit control, then deleted by the editor's Delete; each time the whole set reaches the stand-in. */
    @Test
    fun addEditAndDeleteAPhrase() {
        val dialog = openDialog()
        val view = dialog.requireView()
        SignedInApp.described(view, chat.getString(R.string.label_canned_edit_mode)).single().performClick()
        rig.idle(600)
        view.findViewById<android.view.View>(R.id.canned_add_placeholder)!!.performClick()
        rig.idle(600)
        save(edit(), "Have a nice day!", "bye")
        assertTrue(rig.waitFor { "Have a nice day!" in rig.server.cannedTexts(1, 1, "en") })

        rig.waitFor { rig.idle(200); ChatScreen.find(view, "Have a nice day!") != null }
        Thread.sleep(600) // the list takes one action per 500 ms of wall-clock time
        editControlOf(view, "Have a nice day!").performClick()
        rig.idle(600)
        val editView = edit()
        assertEquals("Have a nice day!", editView.findViewById<EditText>(R.id.canned_edit_text)!!.text.toString())
        save(editView, "Have a great day!", "bye")
        assertTrue(rig.waitFor { rig.server.cannedTexts(1, 1, "en").let { "Have a great day!" in it && "Have a nice day!" !in it } })

        rig.waitFor { rig.idle(200); ChatScreen.find(view, "Have a great day!") != null }
        Thread.sleep(600)
        editControlOf(view, "Have a great day!").performClick()
        rig.idle(600)
        ChatRig.click(ChatScreen.find(edit(), chat.getString(R.string.Common_Delete))!!)
        rig.waitFor { "Have a great day!" !in rig.server.cannedTexts(1, 1, "en") }
        assertEquals(setOf("One moment please.", "Thank you for contacting us!"), rig.server.cannedTexts(1, 1, "en").toSet())
    }

    private lateinit var chat: com.fensanix.agentapp.app.chat.ChatActivity

    private fun openDialog(): CannedPhraseDialogFragment {
        chat = rig.openChat()
        chat.findViewById<android.view.View>(R.id.menu_canned_phrase)!!.performClick()
        rig.idle(500)
        val dialog = ChatRig.fragment(chat, CannedPhraseDialogFragment::class.java)!!
        rig.waitFor { rig.idle(100); ChatScreen.find(dialog.requireView(), "One moment please.") != null }
        return dialog
    }

    private fun edit(): android.view.View =
        ChatRig.fragment(chat, com.fensanix.agentapp.app.canned.edit.EditCannedPhraseDialogFragment::class.java)!!.requireView()

    private fun save(view: android.view.View, text: String, tag: String) {
        view.findViewById<EditText>(R.id.canned_edit_text)!!.setText(text)
        view.findViewById<EditText>(R.id.canned_edit_tag)!!.setText(tag)
        view.findViewById<android.view.View>(R.id.canned_edit_add)!!.performClick()
        rig.idle(600)
    }

    /** The row's edit control (shown in edit mode), found by its description, which opens the edit dialog for the phrase. */
    private fun editControlOf(root: android.view.View, text: String): android.view.View {
        var row: android.view.View = ChatScreen.find(root, text)!!
        while ((row.parent as android.view.View).id != R.id.filter_recycler) row = row.parent as android.view.View
        return SignedInApp.described(row, chat.getString(R.string.label_edit)).single()
    }
}
