package com.fensanix.agentapp.app.chat

import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.MessagesRecyclerAdapter.*
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.mobile.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Each kind of message a visitor's channel delivers, and each agent's join or leave, is shown in the open chat by its own row kind. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageKindsTest {
    @get:Rule val standIn = StandInRule()

    private fun media(json: String) = JsonParser.parseString(json).asJsonObject

    /** A picture that the stand-in's storage serves, as a channel's file address. */
    private fun picture(key: String): String {
        val png = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(60, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
        val url = "http://" + standIn.server.hostAndPort() + "/media/" + key
        OkHttpClient().newCall(Request.Builder().url(url).put(png.toByteArray().toRequestBody("image/png".toMediaType())).build()).execute().close()
        return url
    }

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
        send("comment", "", media("""{"type":"photo","file":"https://media.demo.test/c.jpg","file_name":"c.jpg","width":10,"height":10}"""), VIEWTYPE_COMMENT_PHOTO)
        send("comment", "", media("""{"type":"document","file":"https://media.demo.test/c.pdf","file_name":"c.pdf","file_size":1000}"""), VIEWTYPE_COMMENT_MEDIA_GENERIC)
        send("comment", "", media("""{"type":"audio","file":"https://media.demo.test/c.mp3","file_name":"c.mp3","duration":5}"""), VIEWTYPE_COMMENT_AUDIO)
        send("message", "", media("""{"type":"story","file":"${picture("stories/story.png")}"}"""), VIEWTYPE_STORY)
        send("message", "", media("""{"type":"photo","file":"${picture("ads/ad.png")}","address":"https://ads.demo.test/1","text":"Our offer"}"""), VIEWTYPE_REFERRAL)
        fun sendBody(type: String, text: String, body: String, kind: Int) { expected[standIn.server.clientSends(1, 1001, type, text, null, media(body))] = kind }
        sendBody("email", "", """{"type":"email","from":"v101@mail.test","to":"shop@demo.test","subject":"Order","text":"Where is it?"}""", VIEWTYPE_MESSAGE_EMAIL)
        sendBody("order", "", """{"subject":"Sofa","text":"Blue, 2 seats"}""", VIEWTYPE_MESSAGE_ORDER)
        sendBody("keyboard", "Choose", """{"title":"Choose","keyboard":[{"text":"Yes","id":"1"},{"text":"No","id":"2"}]}""", VIEWTYPE_MESSAGE_BUTTONS)
        send("line", "", null, VIEWTYPE_LINE)
        // Boris joins the chat, hands it over to Carla, she leaves, and Anna sets a task: each change posts its event.
        fun lastId() = standIn.server.messages(1001).last().get("msg_id").asLong
        standIn.server.agentJoins(1, 1001, 2)
        val joined = lastId()
        expected[joined] = VIEWTYPE_MESSAGE_JOIN
        // A transfer is noted as the join of the agent it went to.
        standIn.server.agentTransfers(1, 1001, 2, 3)
        val transferred = lastId()
        expected[transferred] = VIEWTYPE_MESSAGE_JOIN
        standIn.server.agentLeaves(1, 1001, 3)
        expected[lastId()] = VIEWTYPE_MESSAGE_LEFT
        standIn.server.agentSetsReminder(1, 101, 1, "Call back", System.currentTimeMillis() / 1000 + 3600)
        expected[lastId()] = VIEWTYPE_REMINDER_INFO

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
        fun row(kind: Int): android.view.View? {
            val id = expected.entries.first { it.value == kind }.key
            list.scrollToPosition(position(id))
            return list.findViewHolderForAdapterPosition(position(id))?.itemView
        }
        // The video call note and its Start read whole: lines break only between words.
        fun whole(text: android.widget.TextView?) = text?.layout != null && (0 until text.lineCount - 1).all { text.text[text.layout.getLineEnd(it) - 1] == ' ' }
        for (view in listOf(R.id.conferenceDescription, R.id.startBtn)) {
            assertTrue(SignedInApp.waitFor(5) { whole(row(VIEWTYPE_CONFERENCE)?.findViewById(view)) })
        }
        // The ad's picture, which the stand-in serves over http, is drawn in the referral's card.
        assertTrue(SignedInApp.waitFor(5) { row(VIEWTYPE_REFERRAL)?.findViewById<android.widget.ImageView>(R.id.preview)?.let { it.isShown && it.drawable != null } == true })
        // The order's Call button calls the visitor: with no number on file, the call screen opens to dial one.
        assertTrue(SignedInApp.waitFor(5) { row(VIEWTYPE_MESSAGE_ORDER)?.findViewById<android.view.View>(R.id.call)?.isShown == true })
        row(VIEWTYPE_MESSAGE_ORDER)!!.findViewById<android.view.View>(R.id.call)!!.performClick()
        assertEquals(com.fensanix.agentapp.app.telephony.CallActivity::class.java.name, shadowOf(c.activity).nextStartedActivity?.component?.className)
        // The join notes name their agents, each on one line of the row's width.
        fun note(id: Long) = list.findViewHolderForAdapterPosition(position(id))?.itemView?.findViewById<android.widget.TextView>(R.id.text)
        for ((id, text) in listOf(joined to "Boris Agent joined the chat ", transferred to "Carla Secure joined the chat at the request of Boris Agent ")) {
            assertTrue(SignedInApp.waitFor(5) { list.scrollToPosition(position(id)); note(id)?.text?.startsWith(text) == true })
        }
        assertTrue(SignedInApp.waitFor(5) { list.scrollToPosition(position(joined)); note(joined)?.lineCount == 1 })

        // Resolving the chat from its menu adds the resolved row.
        assertTrue(shadowOf(c.activity).clickMenuItem(R.id.chat_resolve))
        fun resolved() = adapter().messages.indexOfFirst { it.message?.type == ChatMessage.MSG_CHAT_RESOLVED }
        assertTrue(SignedInApp.waitFor { resolved() >= 0 })
        assertTrue(SignedInApp.waitFor(5) {
            list.scrollToPosition(resolved())
            list.findViewHolderForAdapterPosition(resolved())?.itemViewType == VIEWTYPE_CHAT_RESOLVED
        })
        // The row says so beside its Leave button.
        assertNotNull(ChatScreen.find(list.findViewHolderForAdapterPosition(resolved())!!.itemView, c.activity.getString(R.string.Chat_Resolved)))
        // A resolved chat stays open, in Anna's chats.
        assertFalse(standIn.server.chat(1, 1001)!!.get("closed")?.asBoolean == true)
        assertNotNull(JivoApplication.get().mChatsRepository.getChat(1001).value)

        // Boris invites Anna into his chat: it opens with the invitation row.
        standIn.server.agentInvites(1, 1003, 2, 1)
        SignedInApp.controllerOf(c.activity).pause().stop().destroy()
        val invited = OpenedChat(main, 1003, 103).activity.findViewById<RecyclerView>(R.id.list)!!
        assertTrue(SignedInApp.waitFor {
            invited.scrollToPosition(0)
            invited.findViewHolderForAdapterPosition(0)?.itemViewType == VIEWTYPE_MESSAGE_TRANSFER_TOUS
        })
    }
}
