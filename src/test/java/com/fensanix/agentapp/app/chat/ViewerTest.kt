/*
 * Starts the image and video viewers from a bare host activity, without signing in. Each test
 * launches a viewer and then builds the started activity through ChatScreen.next. The image tests
 * check drawing a local file, copying the url to the clipboard, and handing the url to the
 * download manager. The video test checks the surface, the progress bar and closing.
 */
package com.fensanix.agentapp.app.chat

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.view.SurfaceView
import android.view.View
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.fensanix.agentapp.app.viewer.ImageViewerActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.viewer.VideoViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The image viewer (copy link, download) and the video viewer that chat messages open. */
@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    private val url = "https://media.demo.test/photo.jpg"
    /**
     * A plain activity, built and set up for each test instance, used only as the context the
     * viewers start from.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun image(): ImageViewerActivity {
        ImageViewerActivity.start(host, url, "photo.jpg")
        return ChatScreen.next(host, ImageViewerActivity::class.java)
    }

    @Test
    fun photoIsDrawn() {
        // A 1x1 PNG on the device.
        val file = java.io.File(host.cacheDir, "photo.png")
        file.writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))
        // The viewer gets a file URI in place of the remote url, so its drawable comes from the
        // bytes just written.
        ImageViewerActivity.start(host, android.net.Uri.fromFile(file).toString(), "photo.png")
        val photo = ChatScreen.next(host, ImageViewerActivity::class.java).findViewById<android.widget.ImageView>(R.id.snappy_image_viewer)!!
        // The image loads asynchronously, so the drawable is polled for.
        assertTrue(ChatScreen.waitFor { photo.drawable != null })
        // It fills the viewer's width.
        assertEquals(photo.rootView.width, photo.width)
    }

    @Test
    fun copyLinkPutsTheImageUrlOnTheClipboard() {
        val viewer = image()
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_copy))
        val clipboard = viewer.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The toast confirms the copy to the user.
        assertEquals(viewer.getString(R.string.Common_Copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadHandsTheImageToTheDownloadManager() {
        // The write permission is granted before the menu is tapped, and the test then expects
        // exactly one download request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val viewer = image()
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_download))
        val downloads = shadowOf(viewer.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The request's URI is the url the viewer was started with.
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun videoPlaysOnItsSurfaceAndCloses() {
        VideoViewerActivity.show(host, "https://media.demo.test/clip.mp4")
        val viewer = ChatScreen.next(host, VideoViewerActivity::class.java)
        assertNotNull(viewer.findViewById<SurfaceView>(R.id.surface))
        // The progress bar shows the played share (a spinner ignores it).
        assertFalse(viewer.findViewById<ProgressBar>(R.id.progress)!!.isIndeterminate)
        viewer.findViewById<View>(R.id.close)!!.performClick()
        // isFinishing is already true right after the click, with no looper run needed.
        assertTrue(viewer.isFinishing)
    }
}
