/*
 * Checks that the AI menu's rephrase leaves the draft unchanged and shows a reason in the AI
 * tooltip in two cases. The first is a draft over the assistant's length limit. The second is a
 * refusal from the server after its AI assistant setting is switched off. rephrase() sets the
 * draft, opens the menu and clicks the Rephrase option by its title. tooltipSays() looks for a
 * string resource's text inside the tooltip view. Both helpers need an open chat whose AI view is
 * visible.
 */
package presentation

import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.menu.AiMenuFragment

/** The AI menu's rephrase with a draft too long for it, and when the service refuses: the draft stays, a tooltip says why. */
@RunWith(RobolectricTestRunner::class)
class AiErrorsTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    private fun rephrase(chat: ChatActivity, draft: String) {
        chat.findViewById<EditText>(R.id.edit)!!.setText(draft)
        rig.idle(500)
        chat.findViewById<View>(R.id.menu_ai_assistant)!!.performClick()
        rig.idle(500)
        val menu = ChatRig.fragment(chat, AiMenuFragment::class.java)!!
        ChatRig.click(ChatScreen.find(menu.requireView(), chat.getString(R.string.Menu_Ai_Rephrase))!!)
    }

    /**
     * Only the tooltip's subtree is searched, so the same text shown elsewhere does not count.
     */
    private fun tooltipSays(chat: ChatActivity, text: Int): Boolean =
        ChatScreen.find(chat.findViewById(R.id.ai_tooltip)!!, chat.getString(text)) != null

    @Test
    fun tooLongDraftAndServiceErrorKeepTheDraft() {
        rig.start()
        val chat = rig.openChat()
        val edit = chat.findViewById<EditText>(R.id.edit)!!
        rig.waitFor { chat.findViewById<View>(R.id.ai_assistant_view)!!.visibility == View.VISIBLE }

        // A draft of one long line, longer than the assistant takes.
        val long = (1..30).joinToString(" ") { "Paragraph $it of the reply." }
        // Each piece "Paragraph N of the reply." is 25 characters for N of one digit and 26 for
        // two digits. Joined with 29 spaces, the text is 9×25 + 21×26 + 29 = 800 characters long.
        assertTrue(long.length > 500)
        rephrase(chat, long)
        // The wait's result is dropped; the assertion after it fails if the tooltip never shows.
        rig.waitFor(3) { tooltipSays(chat, R.string.Toast_Ai_TextIsTooLong) }
        assertTrue(tooltipSays(chat, R.string.Toast_Ai_TextIsTooLong))
        assertEquals(long, edit.text.toString())

        // Another admin switches the assistant off: the service refuses the rephrase.
        rig.server.setAiAssistant(1, false)
        rephrase(chat, "i want my money back")
        rig.waitFor { tooltipSays(chat, R.string.Ai_Error_Common_Description) }
        assertTrue(tooltipSays(chat, R.string.Ai_Error_Common_Description))
        assertEquals("i want my money back", edit.text.toString())
        // Undo stays hidden because no rewrite was applied to the draft.
        assertEquals(View.GONE, chat.findViewById<View>(R.id.menu_ai_assistant_undo)!!.visibility)
    }
}
