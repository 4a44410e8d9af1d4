/*
 * Checks that choosing a phrase in the canned-phrase dialog copies it into the chat's message
 * input. The rig is started before each test and stopped after it. The test opens the chat, taps
 * the menu item and finds the dialog fragment, then waits for the phrase row, clicks it and reads
 * the input's text.
 */
package com.fensanix.agentapp.app.canned

import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Canned phrases from the chat input bar, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class CannedPhrasesTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    @Test
    fun theDialogPutsAPhraseIntoTheInput() {
        val chat = rig.openChat()
        chat.findViewById<android.view.View>(R.id.menu_canned_phrase)!!.performClick()
        rig.idle(500)
        val dialog = ChatRig.fragment(chat, CannedPhraseDialogFragment::class.java)
        // If the dialog is missing, the failure message shows the text of the latest toast.
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), dialog)
        rig.waitFor { ChatScreen.find(dialog!!.requireView(), "One moment please.") != null }
        ChatRig.click(ChatScreen.find(dialog!!.requireView(), "One moment please.")!!)
        rig.idle(500)
        assertEquals("One moment please.", chat.findViewById<EditText>(R.id.edit)!!.text.toString())
    }
}
