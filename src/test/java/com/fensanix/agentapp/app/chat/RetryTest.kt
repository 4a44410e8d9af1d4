package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.provider.IPoolManager
import com.fensanix.agentapp.app.util.FakeInjector
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Retry of a failed message: an upload cut off by a network error offers "Try again", and tapping it sends the file. */
@RunWith(RobolectricTestRunner::class)
class RetryTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /**
     * Waits until the app's scheduler has run every task it was given before now, among them the upload provider's
     * own restart of network-failed uploads 5 s after a reconnect (one scheduler thread: earlier due, earlier run).
     */
    private fun afterPendingRestarts() {
        val done = CountDownLatch(1)
        FakeInjector().getComponent(IPoolManager::class.java).schedule(Callable<Any?> { done.countDown(); null }, 5, TimeUnit.SECONDS)
        assertTrue(rig.waitFor(120) { done.count == 0L })
    }

    @Test
    fun failedUploadIsSentAgainOnTryAgain() {
        val chat = rig.openChat()
        val image = File(chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "retry.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val picker = rig.launchFor(chat, { it.action == Intent.ACTION_GET_CONTENT }) {
            chat.findViewById<View>(R.id.menu_actions)!!.performClick()
            rig.idle(300)
            rig.clickPopupItem("Attach image")
        }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(chat, "com.fensanix.mobile.fileprovider", image)))
        rig.idle(500)
        // A restart the provider scheduled at sign-in cannot reach the upload below.
        afterPendingRestarts()
        // The storage answers the first upload with a server error.
        rig.server.failNext("PUT", "/media/", 1)
        val sent = rig.server.messages(1001).size
        ChatRig.fragment(chat, FragmentChatSend::class.java)!!.requireView().findViewById<View>(R.id.send)!!.performClick()

        val list = chat.findViewById<RecyclerView>(R.id.list)!!
        val tryAgain = chat.getString(R.string.Common_TryAgain)
        assertTrue(rig.waitFor(15) { ChatScreen.find(list, tryAgain) != null })
        // Left alone for longer than the provider's own restart delay, the failed upload stays failed.
        afterPendingRestarts()
        assertTrue(ChatScreen.find(list, tryAgain) != null)
        assertTrue(rig.server.messages(1001).size == sent)

        // Tapping "Try again" starts it again; the file goes up and comes back as a message.
        ChatRig.click(ChatScreen.find(list, tryAgain)!!)
        assertTrue(rig.waitFor(15) { rig.server.messages(1001).size > sent })
        assertTrue(rig.waitFor(15) { ChatScreen.find(list, tryAgain) == null })
        assertNull(ChatScreen.find(list, tryAgain))
    }
}
