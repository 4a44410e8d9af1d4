package presentation

import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.menu.AiMenuFragment

/** The AI menu of the chat input bar, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    @Test
    fun rephraseTheDraftThenUndo() {
        rig.start()
        val chat = rig.openChat()
        val edit = chat.findViewById<EditText>(R.id.edit)!!
        // Until the site's AI settings are in, the button offers the paid-feature dialog instead of the menu.
        assertTrue(rig.waitFor { chat.findViewById<View>(R.id.ai_assistant_view)!!.visibility == View.VISIBLE })
        edit.setText("i want money back")
        rig.idle(500)
        val button = chat.findViewById<View>(R.id.menu_ai_assistant)!!
        button.performClick()
        rig.idle(500)
        val menu = ChatRig.fragment(chat, AiMenuFragment::class.java)
        assertNotNull(menu)
        ChatRig.click(ChatScreen.find(menu!!.requireView(), chat.getString(R.string.Menu_Ai_Rephrase))!!)
        rig.waitFor { edit.text.toString() != "i want money back" }
        assertNotEquals("i want money back", edit.text.toString())
        chat.findViewById<View>(R.id.menu_ai_assistant_undo)!!.performClick()
        rig.idle(500)
        assertEquals("i want money back", edit.text.toString())
    }
}
