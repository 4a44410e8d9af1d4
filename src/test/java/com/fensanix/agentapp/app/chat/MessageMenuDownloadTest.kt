/*
 * Checks the download entry of a file message's menu. A document message from the visitor is put
 * on the server before sign-in, so it is already in the chat's history when the chat opens. The
 * test finds the file's name row and climbs to its bubble. It then picks Download from the
 * bubble's menu and reads the shadow DownloadManager's requests, which must hold one whose address
 * is the file's own.
 */
package com.fensanix.agentapp.app.chat

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The message menu of a file message: download hands the file's address to the download manager. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuDownloadTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun downloadFromTheMenuHandsTheFileToTheDownloadManager() {
        val url = "https://media.demo.test/invoice.pdf"
        standIn.server.clientSends(1, 1001, "message", "", JsonParser.parseString("""{"type":"document","file":"$url","file_name":"invoice.pdf","file_size":1000}""").asJsonObject)
        // Granted up front, so the download is not stopped by a runtime permission prompt the test
        // cannot answer.
        shadowOf(JivoApplication.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val c = OpenedChat(main, 1001, 101)
        // The row shows the file's name (padded to the row's width).
        fun name() = find(c.screen) { it is TextView && it.text.trim() == "invoice.pdf" }
        assertTrue(SignedInApp.waitFor { name() != null })

        var bubble: View = name()!!
        // Climbs to the ancestor with id frame, the view the menu helper long-presses; with no
        // such ancestor the cast fails at the root.
        while (bubble.id != R.id.frame) bubble = bubble.parent as View
        ChatScreen.messageMenu(c.activity, bubble, R.string.Common_Download)

        val downloads = shadowOf(c.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertTrue(SignedInApp.waitFor(3) { downloads.requestCount == 1 })
        // The request carries the message's file address unchanged.
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
