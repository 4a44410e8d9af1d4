package com.fensanix.agentapp.app.canned

import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Suggestions while typing, from the phrases the module loads from the stand-in (site 1's licence has CANNED). */
@RunWith(RobolectricTestRunner::class)
class CannedSuggestionsTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /** Typing a stored phrase in other case and punctuation suggests it as stored; a tap puts it into the input; a sent text is kept as a phrase whole. */
    @Test
    fun typingSuggestsAStoredPhrase() {
        val chat = rig.openChat()
        val edit = chat.findViewById<EditText>(R.id.edit)!!
        val list = ChatRig.fragment(chat, com.fensanix.canned.ui.CannedPhrasesFragment::class.java)!!.requireView()
        rig.waitFor {
            edit.setText("")
            edit.setText("thank you for contacting us")
            rig.idle(300)
            ChatScreen.find(list, "Thank you for contacting us!") != null
        }
        ChatRig.click(ChatScreen.find(list, "Thank you for contacting us!")!!)
        rig.idle(300)
        assertEquals("Thank you for contacting us!", edit.text.toString())

        // A sent text goes up as a phrase whole, with its "&", "=" and "%".
        val send = ChatRig.fragment(chat, com.fensanix.agentapp.app.chat.FragmentChatSend::class.java)!!.requireView().findViewById<android.view.View>(R.id.send)!!
        // Each send uploads the phrases kept so far; the second one carries the first.
        for (text in listOf("Tea & coffee = 5% off today", "Thanks")) {
            edit.setText(text)
            send.performClick()
            rig.waitFor { rig.server.messages(1001).any { it.get("text").asString == text } }
        }
        assertTrue(rig.waitFor { "Tea & coffee = 5% off today" in rig.server.phraseTexts(1, 1) })
    }
}
