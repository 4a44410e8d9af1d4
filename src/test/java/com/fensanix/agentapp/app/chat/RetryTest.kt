package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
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

/** Retry of a failed message: an upload cut off by a network error offers "Try again", and tapping it sends the file. */
@RunWith(RobolectricTestRunner::class)
class RetryTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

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
        // The storage answers the first upload with a server error.
        rig.server.failNext("PUT", "/media/", 1)
        val sent = rig.server.messages(1001).size
        ChatRig.fragment(chat, FragmentChatSend::class.java)!!.requireView().findViewById<View>(R.id.send)!!.performClick()

        val list = chat.findViewById<RecyclerView>(R.id.list)!!
        val tryAgain = chat.getString(R.string.Common_TryAgain)
        assertTrue(rig.waitFor(15) { ChatRig.viewWithText(list, tryAgain) != null })
        // Left alone, the failed upload stays failed.
        assertTrue(!rig.waitFor(6) { rig.server.messages(1001).size > sent })

        // Tapping the failed upload's bubble starts it again; the file goes up and comes back as a message.
        val item = generateSequence(ChatRig.viewWithText(list, tryAgain)) { it.parent as? View }.first { it.parent === list }
        item.findViewById<View>(R.id.frame)!!.performClick()
        assertTrue(rig.waitFor(15) { rig.server.messages(1001).size > sent })
        assertTrue(rig.waitFor(15) { ChatRig.viewWithText(list, tryAgain) == null })
        assertNull(ChatRig.viewWithText(list, tryAgain))
    }
}
