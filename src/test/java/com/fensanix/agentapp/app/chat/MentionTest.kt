package com.fensanix.agentapp.app.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Mentioning an agent in a team chat with the mention picker. */
@RunWith(RobolectricTestRunner::class)
class MentionTest {
    @get:Rule val standIn = StandInRule()

    private fun text(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text } as TextView?

    @Test
    fun mentionPickedFromThePickerIsSentInMentionFormat() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 2001, 2, isAgent = true)
        assertTrue(SignedInApp.waitFor { text(c.screen, "Anna, can you take chat 1002?") != null })
        val edit = c.activity.findViewById<ViewGroup>(R.id.send)!!.getChildAt(0).findViewById<EditText>(R.id.edit)!!
        edit.requestFocus()
        edit.setText("Please look ")
        edit.setSelection(edit.text.length)
        // Typed at the cursor, as the keyboard does.
        edit.text.append("@bor")
        val picker = c.activity.findViewById<RecyclerView>(R.id.mentionsRecyclerView)!!
        fun boris() = find(picker) { it is TextView && it.text.startsWith("Boris Agent") }
        val mentions = c.activity.findViewById<View>(R.id.mentionsView)!!
        assertTrue(SignedInApp.waitFor { mentions.visibility == View.VISIBLE })
        // Selecting all the text hides the picker, though the selection ends in the mention being typed.
        edit.selectAll()
        assertTrue(SignedInApp.waitFor { mentions.visibility != View.VISIBLE })
        edit.setSelection(edit.text.length)
        // The picker lists @group and @here first; the agents that match follow (scrolled to, as the list is short on this screen).
        assertTrue(SignedInApp.waitFor {
            if (picker.adapter!!.itemCount == 3) picker.scrollToPosition(2)
            c.activity.findViewById<View>(R.id.mentionsView)!!.visibility == View.VISIBLE && boris() != null
        })
        var row: View = boris()!!
        while (row.parent !== picker) row = row.parent as View
        row.performClick()
        assertTrue(SignedInApp.waitFor { edit.text.toString() == "Please look @boris " })

        c.activity.findViewById<ViewGroup>(R.id.send)!!.getChildAt(0).findViewById<View>(R.id.send)!!.performClick()
        assertTrue(SignedInApp.waitFor { standIn.server.messages(2001).any { it.get("text").asString.startsWith("Please look") } })
        assertEquals("Please look <@2>", standIn.server.messages(2001).last().get("text").asString)
    }
}
