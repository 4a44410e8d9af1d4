/*
 * Checks that contact details typed into a client chat's info panel are saved on the server. The
 * test opens chat 1001 and opens the right-hand drawer through the title. It waits for client
 * 101's info, switches the panel to editing, fills four fields and saves. It then compares the
 * four server fields with what was typed.
 */
package com.fensanix.agentapp.app.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import android.widget.EditText
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.provider.clientInfoLoaded
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The info panel of a client chat: the client's contact info is edited and saved. */
@RunWith(RobolectricTestRunner::class)
class ClientInfoTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun editedContactInfoIsSaved() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        // A tap on the title's name opens the info panel (the drawer slides open while the window is drawn).
        val name = chat.findViewById<View>(R.id.toolbar)!!.findViewById<TextView>(R.id.name)!!
        // The name view may have no listener, so the first ancestor that has one is clicked; if no
        // ancestor has one, first throws.
        generateSequence(name as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val drawer = find(chat.window.decorView) { it is DrawerLayout } as DrawerLayout
        val screen = chat.window.decorView
        assertTrue(ChatScreen.waitFor {
            // createBitmap rejects zero sizes, so a window that has no size yet is drawn into a
            // 1-by-1 bitmap.
            screen.draw(Canvas(Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            drawer.isDrawerOpen(Gravity.RIGHT)
        })
        // The client's info, once it comes, refills the fields: the user edits after it has loaded.
        assertTrue(ChatScreen.waitFor { clientInfoLoaded(101) })
        // Editing is opened before the four fields are set, as a user would open it.
        chat.findViewById<View>(R.id.contact_edit)!!.performClick()
        chat.findViewById<EditText>(R.id.name_edit)!!.setText("Oleg Visitor")
        chat.findViewById<EditText>(R.id.phoneEditByAgentView)!!.setText("+15557654321")
        chat.findViewById<EditText>(R.id.emailEditByAgentView)!!.setText("oleg@mail.test")
        chat.findViewById<EditText>(R.id.commentEditView)!!.setText("Ordered twice")
        chat.findViewById<View>(R.id.contact_edit_save)!!.performClick()
        // The email field showing up is taken as the sign that the save has reached the server;
        // the other three fields are read right after.
        assertTrue(ChatScreen.waitFor { standIn.server.client(1, 101)!!.has("agent_client_email") })
        val client = standIn.server.client(1, 101)!!
        assertEquals(listOf("Oleg Visitor", "+15557654321", "oleg@mail.test", "Ordered twice"),
            listOf("agent_client_name", "agent_client_phone", "agent_client_email", "description").map { client.get(it).asString })
    }
}
