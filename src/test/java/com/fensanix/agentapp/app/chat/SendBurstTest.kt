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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor

/**
 * Texts sent in a quick burst each reach the service once. A class of its own, not a second test in SendMessageTest:
 * a second signed-in test in one test JVM does not get its chat (see the surefire note in app/pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class SendBurstTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun quickBurstSendsEachMessageOnce() {
        val chat = ChatScreen.open(ChatScreen.signIn(), 1001, 101).get()
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Hello, where is my order?") })
        // A busy machine: every thread of the app's general pool, which runs the sends, is taken while both are tapped.
        val pool = JivoApplication.get().poolManager.mainExecutors as ThreadPoolExecutor
        val busy = CountDownLatch(1)
        repeat(pool.maximumPoolSize) { pool.execute { busy.await() } }
        assertTrue(ChatScreen.waitFor { pool.activeCount == pool.maximumPoolSize })
        val texts = listOf("Tracking code follows", "It is 4711")
        for (text in texts) {
            chat.findViewById<EditText>(R.id.edit)!!.setText(text)
            // R.id.send names both the input fragment's container and its send button.
            (chat.findViewById<android.view.ViewGroup>(R.id.send)!!.getChildAt(0)).findViewById<android.view.View>(R.id.send)!!.performClick()
        }
        // Both rows are shown and two sends wait in the pool: each tap's pass has picked its message.
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).containsAll(texts) && pool.queue.size >= 2 })
        busy.countDown()
        // No row stays dimmed as sending, and each text reached the service once.
        assertTrue(ChatScreen.waitFor { texts.all { ChatScreen.bubble(chat, it).alpha == 1f } })
        assertEquals(texts.sorted(), standIn.server.messages(1001).map { it.get("text").asString }.filter { it in texts }.sorted())
    }
}
