/*
 * Checks that the search box in the canned-phrase dialog filters its list. openDialog opens the
 * chat, taps the menu item and stores the chat in the lateinit field. It then waits until a known
 * phrase shows, so the list has loaded before the query is set.
 */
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

/** Searching in the canned-phrase dialog. */
@RunWith(RobolectricTestRunner::class)
class CannedSearchTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /** Typing into the dialog's search box narrows the list to the phrases containing the text. */
    @Test
    fun searchNarrowsTheList() {
        val dialog = openDialog()
        // The query is upper case and the phrase is mixed case, so the test expects matching that
        // ignores case; false sets the text without submitting it.
        dialog.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.filter_search)!!.setQuery("MOMENT", false)
        // Each poll idles the looper so the filter can apply before both rows are checked.
        assertTrue(rig.waitFor { rig.idle(200); ChatScreen.find(dialog.requireView(), "Thank you for contacting us!") == null && ChatScreen.find(dialog.requireView(), "One moment please.") != null })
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
}
