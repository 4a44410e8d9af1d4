/*
 * Covers the chat lists of the main screen's contact-center page: opening an inbox chat, swiping a
 * chat out of my chats after a confirm dialog, and the empty inbox's actions. Each test starts
 * SignedInMain itself, since the empty-inbox test signs in with another account; @After stops it.
 * Activity launches are read back as intents through nextStarted. Sheets are found by searching
 * every fragment's view for a text.
 */
package com.fensanix.mobile.ui.page

import android.content.Intent
import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox and my-chats lists: tapping a chat opens it; an agent without chats sees the empty state and shares the install instructions or tests a site. */
@RunWith(RobolectricTestRunner::class)
class ChatListsTest {
    private val app = SignedInMain()

    @After
    fun stop() = app.stop()

    /**
     * Looked up on every call, so a rebuilt page is found rather than a stale reference.
     */
    private fun page() = app.main.findViewById<View>(R.id.contactCenterHost)!!

    @Test
    fun tappingAnInboxChatOpensTheChatScreen() {
        app.start()
        assertTrue(app.texts(page()).toString(), app.waitFor { ChatScreen.find(page(), "Maria Petrova") != null })
        // The list takes its whole page (rows further down are not squeezed into a strip of it).
        assertEquals(page().height, page().findViewById<View>(R.id.recycler)!!.height)
        app.click(page(), "Maria Petrova")
        val chat = app.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        // Finds the chat id among the intent's extras without naming the key. Every numeric extra
        // is read as a Long and the first equal to 1002 is taken; first throws if no extra holds
        // it.
        assertEquals(1002L, chat.extras!!.keySet().map { chat.extras!!.get(it) }.filterIsInstance<Number>().map { it.toLong() }.first { it == 1002L })
    }

    @Test
    fun swipingAChatOfMyChatsLeavesIt() {
        app.start()
        app.main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!.getTabAt(1)!!.view.performClick()
        assertTrue(app.texts(page()).toString(), app.waitFor { ChatScreen.find(page(), "Visitor 101") != null })
        val list = page().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
        val row = list.getChildAt(0)
        // All touches run through the vertical middle of the first row, in the list's coordinates.
        val y = row.top + row.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) =
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, at, action, x, y, 0))
        // The drag starts 10 px inside the right edge and moves left in 20 steps of a twentieth of
        // the width each, 10 ms apart. A 1000 px row goes from 990 to -10, and the release at x 0
        // comes 20 ms after the last move.
        touch(android.view.MotionEvent.ACTION_DOWN, row.width - 10f, start)
        for (i in 1..20) touch(android.view.MotionEvent.ACTION_MOVE, row.width - 10f - i * row.width / 20f, start + i * 10L)
        touch(android.view.MotionEvent.ACTION_UP, 0f, start + 220L)
        // Lets the swipe's animation and the dialog it raises run before the dialog is looked up.
        app.settle()
        // The swipe asks first; "yes" leaves the chat, which goes from the list.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.main.getString(R.string.Details_Leave_Title), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.texts(page()).toString(), app.waitFor { ChatScreen.find(page(), "Visitor 101") == null })
    }

    @Test
    fun anEmptyInboxOffersTheInstructionsAndTheTestSites() {
        // Dina's site has no chats and two widgets.
        app.start("dina@other.test")
        assertTrue(app.texts(page()).toString(), app.waitFor { app.texts(page()).contains(app.main.getString(R.string.Inbox_List_Placeholder)) })
        // Waits until the repository's site list holds two entries before the instruction button
        // is used.
        assertTrue(app.waitFor { com.fensanix.agentapp.app.JivoApplication.get().rmoRepository.sites.value?.size == 2 })
        // Both actions of the empty state must be visible: send-instructions and test-site.
        assertTrue(app.texts(page()).toString(), listOf(R.string.Signup_Congratulations_SendInstructions, R.string.Inbox_List_TestSite).all { app.texts(page()).contains(app.main.getString(it)) })
        page().findViewById<View>(R.id.sendInstruction)!!.performClick()
        app.settle()
        // Two sites: a sheet lists them; picking one shares its install instructions.
        clickInSheet("blog.other.test")
        val share = app.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser carries the real share intent in EXTRA_INTENT, and that intent's text is
        // what gets shared.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("pub22"))
        // The fake-chat button opens the test-sites sheet; picking a site opens its page.
        page().findViewById<View>(R.id.emptyFakeChat)!!.performClick()
        app.settle()
        clickInSheet("other.demo.test")
        val test = app.nextStarted()!!
        // The picked test site is opened through an intent with a data URI, which dataString
        // holds.
        assertTrue(test.toString(), test.dataString!!.contains("pub21"))
    }

    /**
     * True when any fragment of the main activity's manager has a view containing the text.
     * Fragments without a view are passed over.
     */
    private fun sheetText(text: String): Boolean =
        app.main.supportFragmentManager.fragments.any { f -> f.view?.let { ChatScreen.find(it, text) } != null }

    /**
     * Waits until some fragment shows the text, then clicks it inside that fragment's view only. A
     * matching text elsewhere on the page is never clicked.
     */
    private fun clickInSheet(text: String) {
        assertTrue(app.main.supportFragmentManager.fragments.toString(), app.waitFor { sheetText(text) })
        val root = app.main.supportFragmentManager.fragments.first { f -> f.view?.let { ChatScreen.find(it, text) } != null }.view!!
        app.click(root, text)
    }
}
