package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage
import com.fensanix.agentapp.app.interfaces.model.client.MessageStatusType
import com.fensanix.agentapp.app.model.IMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message provider's paging of a chat: pages newest first, the open gap below them, messages being sent on top. */
@RunWith(RobolectricTestRunner::class)
class MessagesPagingTest {

    private fun page(from: Int, to: Int) = (from downTo to).map { id -> ChatMessage().apply { this.id = id; time = id * 10 } }

    @Test
    fun pagesFillDownwardsUntilAShortPageEndsTheHistoryAndSentMessagesTakeTheirServerId() {
        var chat = Messages().addInitialPage(page(200, 191))
        assertEquals((200 downTo 191).toList() + 0, chat.messages.map { it.id })
        assertEquals(IMessage.MSG_LOADING, chat.messages.last().type)
        assertEquals(191L, chat.getOldestMsgId())

        // A full page (it repeats the anchor) keeps the gap open below it.
        chat = chat.addOldestPage(191, page(191, 142))
        assertEquals((200 downTo 142).toList() + 0, chat.messages.map { it.id })
        assertEquals(142L, chat.getOldestMsgId())

        // A shorter page is the start of the chat: no more loading below it.
        chat = chat.addOldestPage(142, page(142, 130))
        assertEquals((200 downTo 130).toList(), chat.messages.map { it.id })
        assertEquals(0L, chat.getOldestMsgId())

        val outgoing = ChatMessage().apply { id = -7; synchId = -7; setStatus(MessageStatusType.LOCAL_SENDING) }
        chat = chat.addMessage(outgoing)
        assertEquals(-7, chat.messages.first().id)
        chat = chat.markMessageAsDeliveredToServer("private", -7, 201)
        assertEquals(201, chat.messages.first().id)
        assertEquals(MessageStatusType.LOCAL_DELIVERED.status, chat.messages.first().status)
        assertEquals(72, chat.messages.size)
    }

    @Test
    fun aNewerPageReachingPastAHistoryGapClosesItWithoutRepeatingMessages() {
        // Shown: 200..191, a gap down to 185 (as around a reply), 185..180; the page newer than 185 reaches the top.
        val loaded = { from: Int, to: Int -> Loaded(page(from, to), from * 10L, from.toLong(), to * 10L, to.toLong()) }
        var chat = Messages(parts = listOf(loaded(200, 191), Gap(1910, 191, 1850, 185), loaded(185, 180)))
        chat = chat.addLatestPage(185, page(200, 185))
        assertEquals((200 downTo 180).toList(), chat.messages.map { it.id })
    }
}
