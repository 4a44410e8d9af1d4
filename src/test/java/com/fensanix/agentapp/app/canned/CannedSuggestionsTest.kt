package com.fensanix.agentapp.app.canned

import android.widget.EditText
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Suggestions while typing, from the phrases the agent has sent (behind the site's CANNED licence feature). */
@RunWith(RobolectricTestRunner::class)
class CannedSuggestionsTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /** Typing three letters of a phrase the agent has sent before suggests it; a tap puts it into the input. */
    @Test
    fun typingSuggestsALearnedPhrase() {
        val chat = rig.openChat()
        val edit = chat.findViewById<EditText>(R.id.edit)!!
        val list = ChatRig.fragment(chat, com.fensanix.canned.ui.CannedPhrasesFragment::class.java)!!.requireView()
        rig.waitFor {
            edit.setText("")
            edit.setText("thank")
            rig.idle(300)
            ChatRig.viewWithText(list, "Thank you for contacting us!") != null
        }
        println("SUGGEST " + ChatRig.texts(list))
        ChatRig.click(ChatRig.viewWithText(list, "Thank you for contacting us!")!!)
        rig.idle(300)
        assertEquals("Thank you for contacting us!", edit.text.toString())
    }
}
