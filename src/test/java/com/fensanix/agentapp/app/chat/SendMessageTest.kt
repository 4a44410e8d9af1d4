package com.fensanix.agentapp.app.chat

import android.widget.EditText
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The input bar: a typed text goes to the service and shows in the chat. */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun typedTextIsSentAndShown() {
        val chat = ChatScreen.open(main, 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        chat.findViewById<EditText>(R.id.edit)!!.setText("Your parcel left today")
        // R.id.send names both the input fragment's container and its send button.
        (chat.findViewById<android.view.ViewGroup>(R.id.send)!!.getChildAt(0)).findViewById<android.view.View>(R.id.send)!!.performClick()
        assertTrue(ChatScreen.waitFor { standIn.server.messages(1001).any { it.get("text").asString == "Your parcel left today" } })
        val sent = standIn.server.messages(1001).last()
        assertEquals("agent" to 1L, sent.get("from").asString to sent.get("from_id").asLong)
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Your parcel left today") })
        // It becomes the chat row's last message, and the chat shows it once.
        assertTrue(ChatScreen.waitFor { JivoApplication.get().mMessagesRepository.getLastMessage(1001).value?.text == "Your parcel left today" })
        assertEquals(1, ChatScreen.texts(chat).count { it == "Your parcel left today" })
        assertEquals("", chat.findViewById<EditText>(R.id.edit)!!.text.toString())
    }
}
