/*
 * Takes one visitor's chat through its action bar, then joins an archived chat, and checks each
 * step on the server. Client 102 is blocked through the confirm dialog. The chat is then reopened,
 * and the visitor is unblocked once the client info has loaded. The chat is then ignored. Last,
 * chat 1003 is started with two more flags and its join button is tapped.
 */
package com.fensanix.agentapp.app.chat

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's action bar: unblock a blocked visitor, ignore an incoming chat, join an archived chat. */
@RunWith(RobolectricTestRunner::class)
class ChatBarTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: Activity

    @Before
    fun signIn() {
        // The site's plan lets its agents unblock visitors.
        standIn.server.setFeature(1, "blacklist", 1)
        main = ChatScreen.signIn()
    }

    /**
     * Agent ids listed as attendees of the server's chat on site 1.
     */
    private fun attendees(chatId: Long) = ChatScreen.attendees(standIn.server, chatId)

    @Test
    fun blockedVisitorIsUnblockedChatIgnoredAndArchivedChatJoined() {
        val blocked = ChatScreen.open(main, 1002, 102).get()
        ChatScreen.shown(blocked, R.id.chat_action_block).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(ChatScreen.waitFor { standIn.server.blacklisted(1, 102) })

        val chat = ChatScreen.open(main, 1002, 102).get()
        ChatScreen.shown(chat, R.id.chat_action_unblock, loadedClient = 102).performClick()
        assertTrue(ChatScreen.waitFor { !standIn.server.blacklisted(1, 102) })
        ChatScreen.shown(chat, R.id.chat_action_ignore).performClick()
        // Ignoring is checked by agent 1 no longer attending chat 1002.
        assertTrue(ChatScreen.waitFor { !attendees(1002).contains(1L) })

        // An archived chat offers joining while its visitor's channel (widget 11) exists: the app's channel list has loaded.
        val channels = com.fensanix.agentapp.app.util.FakeInjector().getComponent(com.fensanix.agentapp.app.provider.IChannelProvider::class.java)
        assertTrue(ChatScreen.waitFor { channels.getChannelInfo(11) != null })
        ChatActivity.start(main, 1003, 103, false, true)
        // Under Robolectric, ChatActivity.start only records the intent; this line builds the
        // activity from it.
        val archived = ChatScreen.start(ChatActivity::class.java, shadowOf(main).nextStartedActivity)
        ChatScreen.shown(archived, R.id.chat_action_join).performClick()
        assertTrue(ChatScreen.waitFor { attendees(1003).contains(1L) })
    }
}
