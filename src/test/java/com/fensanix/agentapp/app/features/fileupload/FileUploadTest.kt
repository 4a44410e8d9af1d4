/*
 * Plays both the user and the camera for a photo attachment. With the camera permission granted,
 * it opens a chat, taps the input bar's "Take photo" item and captures the image-capture intent
 * the app starts. It then writes a small JPEG to the file named by that intent's output URI and
 * returns RESULT_OK, after which the attachment preview must show. Sending must hide the preview
 * and later add an item to the message list.
 */
package com.fensanix.agentapp.app.features.fileupload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A camera shot from the input bar's menu goes up through the signed-URL pipeline and shows in the chat. */
@RunWith(RobolectricTestRunner::class)
class FileUploadTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    @Test
    fun cameraShotIsUploadedAndShownInTheChat() {
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.CAMERA)
        val chat = rig.openChat()
        val camera = rig.launchFor(chat, { it.action == MediaStore.ACTION_IMAGE_CAPTURE }) {
            chat.findViewById<View>(R.id.menu_actions)!!.performClick()
            rig.idle(300)
            rig.clickPopupItem("Take photo")
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes its shot to the file the app shared with it.
        val uri = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is rebuilt from the URI's last path segment inside the external Pictures
        // directory, so this relies on the app's output file being there.
        java.io.File(chat.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result carries an empty Intent, so the app must read the photo from the file it
        // shared rather than from the result data.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        rig.idle(500)
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!!
        // Counted before sending so that the later check measures growth rather than the list's
        // absolute size.
        val before = list.adapter!!.itemCount
        val attached = chat.findViewById<View>(R.id.attached_file)!!
        assertEquals(View.VISIBLE, attached.visibility)
        ChatRig.fragment(chat, com.fensanix.agentapp.app.chat.FragmentChatSend::class.java)!!.requireView().findViewById<View>(R.id.send)!!.performClick()
        rig.waitFor(15) { attached.visibility != View.VISIBLE }
        assertEquals(View.GONE, attached.visibility)
        // Uploaded to the signed URL and sent as a message, it comes back into the chat.
        rig.waitFor(15) { list.adapter!!.itemCount > before }
        assertTrue(list.adapter!!.itemCount > before)
    }
}
