package com.fensanix.agentapp.app.chat

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.MessagesRecyclerAdapter.*
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each kind of message a visitor's channel delivers is shown in the open chat by its own row kind. */
@RunWith(RobolectricTestRunner::class)
class MessageKindsTest {
    @get:Rule val standIn = StandInRule()

    private fun media(json: String) = JsonParser.parseString(json).asJsonObject

    @Test
    fun eachKindIsShownByItsRow() {
        // Message id -> the row kind that shows it.
        val expected = linkedMapOf<Long, Int>()
        fun send(type: String, text: String, media: JsonObject?, kind: Int) { expected[standIn.server.clientSends(1, 1001, type, text, media)] = kind }
        send("message", "Plain text", null, VIEWTYPE_TEXT)
        send("message", "", media("""{"type":"photo","file":"https://media.demo.test/p.jpg","file_name":"p.jpg","width":10,"height":10}"""), VIEWTYPE_MEDIA_PHOTO)
        send("message", "", media("""{"type":"document","file":"https://media.demo.test/invoice.pdf","file_name":"invoice.pdf","file_size":1000}"""), VIEWTYPE_MEDIA_GENERIC)
        send("message", "", media("""{"type":"audio","file":"https://media.demo.test/a.mp3","file_name":"a.mp3","duration":5}"""), VIEWTYPE_MEDIA_AUDIO)
        send("message", "", media("""{"type":"voice","file":"https://media.demo.test/v.ogg","file_name":"v.ogg","duration":3}"""), VIEWTYPE_MEDIA_VOICE)
        send("message", "", media("""{"type":"location","latitude":55.75,"longitude":37.61}"""), VIEWTYPE_MEDIA_LOCATION)
        send("message", "", media("""{"type":"sticker","file":"https://media.demo.test/s.webp"}"""), VIEWTYPE_MEDIA_STICKER)
        send("message", "", media("""{"type":"conference","url":"https://meet.demo.test/room"}"""), VIEWTYPE_CONFERENCE)
        send("comment", "A comment under a post", null, VIEWTYPE_COMMENT)

        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        val list = c.activity.findViewById<RecyclerView>(R.id.list)!!
        val adapter = { list.adapter as MessagesRecyclerAdapter }
        fun position(msgId: Long) = adapter().messages.indexOfFirst { it.message?.id?.toLong() == msgId }
        assertTrue(SignedInApp.waitFor { expected.keys.all { position(it) >= 0 } })

        // Each row is scrolled to and bound by its kind's holder.
        val shown = linkedMapOf<Long, Int>()
        for (id in expected.keys) {
            assertTrue(SignedInApp.waitFor(5) {
                list.scrollToPosition(position(id))
                list.findViewHolderForAdapterPosition(position(id))?.also { shown[id] = it.itemViewType } != null
            })
        }
        assertEquals(expected, shown)
    }
}
