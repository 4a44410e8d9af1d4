package com.fensanix.agentapp.app.features.fileupload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.FragmentChatSend
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An image from the gallery and a document from the file picker go up through the upload pipeline into the chat and load from their addresses. */
@RunWith(RobolectricTestRunner::class)
class FilePickersTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    /** Picks [file] through the input bar's [item], as the picker answering [action] hands it back, and sends it as a [type]. */
    private fun attachAndSend(chat: ChatActivity, item: String, action: String, file: File, type: String) {
        val picker = rig.launchFor(chat, { it.action == action }) {
            chat.findViewById<View>(R.id.menu_actions)!!.performClick()
            rig.idle(300)
            rig.clickPopupItem(item)
        }
        val uri = FileProvider.getUriForFile(chat, "com.fensanix.mobile.fileprovider", file)
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        rig.idle(500)
        val attached = chat.findViewById<View>(R.id.attached_file)!!
        assertEquals(View.VISIBLE, attached.visibility)
        val list = chat.findViewById<RecyclerView>(R.id.list)!!
        val before = list.adapter!!.itemCount
        ChatRig.fragment(chat, FragmentChatSend::class.java)!!.requireView().findViewById<View>(R.id.send)!!.performClick()
        rig.waitFor(15) { attached.visibility != View.VISIBLE && list.adapter!!.itemCount > before }
        assertEquals(View.GONE, attached.visibility)
        assertTrue(list.adapter!!.itemCount > before)
        // The sent message's file loads from its address.
        assertEquals(200, rig.mediaStatus(1001, type))
    }

    @Test
    fun galleryImageAndDocumentAreUploaded() {
        val chat = rig.openChat()
        val dir = chat.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val image = File(dir, "gallery.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        attachAndSend(chat, "Attach image", Intent.ACTION_GET_CONTENT, image, "photo")
        // The chat row and the viewer load the photo from its thumbnail and file addresses (drawing it is not checked here).
        assertEquals(200, rig.mediaStatus(1001, "photo", "thumb"))
        val document = File(dir, "terms.txt").apply { writeText("Terms of delivery") }
        attachAndSend(chat, "Attach file", Intent.ACTION_OPEN_DOCUMENT, document, "document")
    }
}
