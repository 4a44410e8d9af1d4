package com.fensanix.mobile.ui.page

import android.content.Intent
import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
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

    private fun page() = app.main.findViewById<View>(R.id.contactCenterHost)!!

    @Test
    fun tappingAnInboxChatOpensTheChatScreen() {
        app.start()
        assertTrue(app.texts(page()).toString(), app.waitFor { app.find(page(), "Maria Petrova") != null })
        app.click(page(), "Maria Petrova")
        val chat = app.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        assertEquals(1002L, chat.extras!!.keySet().map { chat.extras!!.get(it) }.filterIsInstance<Number>().map { it.toLong() }.first { it == 1002L })
    }

    @Test
    fun anEmptyInboxOffersTheInstructionsAndTheTestSites() {
        // Dina's site has no chats and two widgets.
        app.start("dina@other.test")
        assertTrue(app.texts(page()).toString(), app.waitFor { app.texts(page()).contains(app.main.getString(R.string.Inbox_List_Placeholder)) })
        assertTrue(app.waitFor { com.fensanix.agentapp.app.JivoApplication.get().rmoRepository.sites.value?.size == 2 })
        page().findViewById<View>(R.id.sendInstruction)!!.performClick()
        app.settle()
        // Two sites: a sheet lists them; picking one shares its install instructions.
        clickInSheet("blog.other.test")
        val share = app.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("pub22"))
        // The fake-chat button opens the test-sites sheet; picking a site opens its page.
        page().findViewById<View>(R.id.emptyFakeChat)!!.performClick()
        app.settle()
        clickInSheet("other.demo.test")
        val test = app.nextStarted()!!
        assertTrue(test.toString(), test.dataString!!.contains("pub21"))
    }

    private fun sheetText(text: String): Boolean =
        app.main.supportFragmentManager.fragments.any { f -> f.view?.let { app.find(it, text) } != null }

    private fun clickInSheet(text: String) {
        assertTrue(app.main.supportFragmentManager.fragments.toString(), app.waitFor { sheetText(text) })
        val root = app.main.supportFragmentManager.fragments.first { f -> f.view?.let { app.find(it, text) } != null }.view!!
        app.click(root, text)
    }
}
