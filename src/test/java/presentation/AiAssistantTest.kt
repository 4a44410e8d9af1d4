/*
 * Drives the chat screen's AI menu through ChatRig on a 360 by 640 dp screen. The test starts the
 * rig, opens a chat and waits for the AI view to show. Each case then sets a draft, opens the
 * menu, clicks an option by its localized title and reads back the rewritten draft. pick() holds
 * that shared sequence of button click, idle and option click, so it needs an open chat whose AI
 * view is visible. The rig is stopped after the test by stop().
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.menu.AiMenuFragment

/** The AI menu of the chat input bar, against the stand-in service, on a phone's screen (the menu does not scroll). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AiAssistantTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets a fresh rig, which
     * stop() tears down afterwards.
     */
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    private fun pick(chat: ChatActivity, title: Int) {
        // The menu fragment is looked up only after the rig idles, and the option is searched
        // inside that fragment's view, so a label with the same text elsewhere on screen is not
        // clicked. The !! calls fail the test at once if the fragment or the option is missing.
        chat.findViewById<View>(R.id.menu_ai_assistant)!!.performClick()
        rig.idle(500)
        ChatRig.click(ChatScreen.find(ChatRig.fragment(chat, AiMenuFragment::class.java)!!.requireView(), chat.getString(title))!!)
    }

    @Test
    fun eachOptionChangesTheDraftAndUndoPutsItBack() {
        rig.start()
        val chat = rig.openChat()
        val edit = chat.findViewById<EditText>(R.id.edit)!!
        // Until the site's AI settings are in, the button offers the paid-feature dialog instead of the menu.
        assertTrue(rig.waitFor(30) { chat.findViewById<View>(R.id.ai_assistant_view)!!.visibility == View.VISIBLE })
        edit.setText("i want money back")
        rig.idle(500)
        pick(chat, R.string.Menu_Ai_Rephrase)
        // The result of waitFor is dropped here, because the assertion right after it checks the
        // change itself; a timeout ends in that assertion failing.
        rig.waitFor(30) { edit.text.toString() != "i want money back" }
        assertNotEquals("i want money back", edit.text.toString())
        // Undo must bring back exactly the text from before the rephrase, with the lowercase "i"
        // kept.
        chat.findViewById<View>(R.id.menu_ai_assistant_undo)!!.performClick()
        rig.idle(500)
        assertEquals("i want money back", edit.text.toString())

        // Each option changes the draft by its own rule.
        for ((title, draft, result) in listOf(
            Triple(R.string.Menu_Ai_Rephrase, "I want to check the problem soon.", "I would like to look into the issue shortly."),
            Triple(R.string.Menu_Ai_Rephrase, "I want to check it.\nThank you", "I would like to look into it. Thank you."),
            Triple(R.string.Menu_Ai_Simplify, "We will purchase additional boxes in order to ship your order immediately, and you will receive a letter.",
                "We will buy more boxes to ship your order now. You will get a letter."),
            Triple(R.string.Menu_Ai_Explain, "Your parcel waits at the pickup point.", "Your parcel waits at the pickup point. This is about parcel and pickup."),
            Triple(R.string.Menu_Ai_Grammar, "i think the the parcel is late . it will come soon", "I think the parcel is late. It will come soon."),
        )) {
            // Each case replaces the whole draft, so no case depends on the result of the one
            // before it.
            edit.setText(draft)
            rig.idle(500)
            pick(chat, title)
            rig.waitFor(30) { edit.text.toString() != draft }
            // The whole text is compared, so a changed space or letter case fails the case.
            assertEquals(result, edit.text.toString())
        }

        // The visitor writes on, so the chat has the four messages a summary needs.
        rig.server.clientWrites(1, 1001, "It is order 5521, paid on Monday.")
        rig.server.clientWrites(1, 1001, "Can it come by Friday?")
        assertTrue(rig.waitFor(30) { ChatScreen.find(chat.window.decorView, "Can it come by Friday?") != null })
        // At this point the draft is the grammar case's result, and the summary is detected as a
        // change from it.
        val draft = edit.text.toString()
        pick(chat, R.string.Menu_Ai_Summarize)
        rig.waitFor(30) { edit.text.toString() != draft }
        // The expected summary counts 5 sentences and begins with "Hello, where is my order?",
        // which this test never writes, so that message is already in the chat the rig opens.
        assertEquals("Summary of 5 sentences: Hello, where is my order? ... Can it come by Friday?", edit.text.toString())
        // The summary must be shorter than the "text" fields of all messages the server holds for
        // chat 1001, joined with single spaces.
        assertTrue(edit.text.length < rig.server.messages(1001).joinToString(" ") { it.get("text").asString }.length)
    }
}
