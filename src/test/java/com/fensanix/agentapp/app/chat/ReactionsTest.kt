/*
 * Covers reactions in an agent-to-agent chat. Reactions are switched on at the server after the
 * chat opens. The test then waits until the app's repository reports them available. openChooser
 * opens the reaction chooser by long-pressing a message and tapping the add button in the menu.
 * The chooser is used twice: first to try the emoji search, then to pick a reaction. The server
 * must record the reaction, the bubble must show its count badge, and a long press on the badge
 * lists who reacted.
 */
package com.fensanix.agentapp.app.chat

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.chat.reactions.ReactionsListFragment
import com.fensanix.mobile.ui.dialogs.emoji.EmojiFragment
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reactions: the site's owner turns them on, an agent chooses one in a chat with another agent (from the message menu) and sees who reacted. */
@RunWith(RobolectricTestRunner::class)
class ReactionsTest {
    @get:Rule val standIn = StandInRule()
    private val main by lazy { ChatScreen.signIn() }

    @Test
    fun reactionIsChosenFromTheMenuAndItsAgentsListed() {
        // Cast to FragmentActivity to reach supportFragmentManager. isAgent opens chat 2001 as a
        // chat with agent 2.
        val chat = ChatScreen.open(main, 2001, 2, isAgent = true).get() as FragmentActivity
        assertTrue(ChatScreen.waitFor { ChatScreen.texts(chat).contains("Anna, can you take chat 1002?") })
        standIn.server.setFeature(1, "enable_reactions", 1)
        // Waits on the repository's value so the menu opened next already offers reactions.
        assertTrue(ChatScreen.waitFor { JivoApplication.get().mReactionsRepository.getReactionsAvailable().value == true })

        // The chooser's search field opens the emoji search: emojis under their category's title, also for a query.
        openChooser(chat, "Anna, can you take chat 1002?").requireView().findViewById<View>(R.id.search)!!.performClick()
        // Gives the click's fragment transaction time to run before the search fragment is looked
        // up.
        ChatScreen.idle(500)
        // single() fails if none or more than one emoji search is shown.
        val search = chat.supportFragmentManager.fragments.filterIsInstance<EmojiFragment>().single().requireView()
        assertTrue(ChatScreen.waitFor { ChatScreen.find(search, "Smileys & People") != null && ChatScreen.find(search, "Grinning") != null })
        search.findViewById<EditText>(R.id.searchEdit)!!.setText("fire")
        // The query narrows the categories: one title stays, the other is gone.
        assertTrue(ChatScreen.waitFor { ChatScreen.find(search, "Symbols") != null && ChatScreen.find(search, "Smileys & People") == null })
        // Back closes the search, so the chooser can be opened again from a fresh menu.
        chat.onBackPressedDispatcher.onBackPressed()
        ChatScreen.idle(500)

        val chooser = openChooser(chat, "Anna, can you take chat 1002?")
        // The chooser's view is null until it is created, hence the safe call inside the wait.
        assertTrue(ChatScreen.waitFor { chooser.view?.let { ChatScreen.find(it, "\uD83D\uDC4D") } != null })
        ChatScreen.find(chooser.requireView(), "\uD83D\uDC4D")!!.performClick()
        val id = standIn.server.messages(2001).first { it.get("text").asString == "Anna, can you take chat 1002?" }.get("msg_id").asLong
        // The reactions object is keyed by reaction code, with an array of reactors.
        // getAsJsonObject yields null while the message has no reactions, so this returns null
        // until one is recorded.
        fun reacted() = standIn.server.messages(2001).first { it.get("msg_id").asLong == id }.getAsJsonObject("reactions")?.getAsJsonArray("1f44d")
        assertTrue(ChatScreen.waitFor { reacted() != null })
        // The single reactor recorded has id 1.
        assertEquals(1L, reacted()!![0].asJsonObject.get("id").asLong)

        // The badge text is the emoji followed by its count.
        assertTrue(ChatScreen.texts(chat).toString(), ChatScreen.waitFor { ChatScreen.find(chat.window.decorView, "\uD83D\uDC4D 1") != null })
        ChatScreen.find(chat.window.decorView, "\uD83D\uDC4D 1")!!.performLongClick()
        ChatScreen.idle(500)
        // The long press on the badge must add this fragment; !! fails the test if it is absent.
        val list = chat.supportFragmentManager.findFragmentByTag(ReactionsListFragment.TAG)!!
        // The agents who reacted, as mentions.
        assertTrue(ChatScreen.waitFor { list.view?.let { ChatScreen.find(it, "Anna") } != null })
    }

    /** Long-presses the message and taps the add button of the menu's reactions row; returns the chooser it opens. */
    private fun openChooser(chat: FragmentActivity, message: String): DialogFragment {
        // The long press opens the message menu dialog found below by its tag.
        ChatScreen.bubble(chat, message).performLongClick()
        ChatScreen.idle(500)
        val menu = chat.supportFragmentManager.findFragmentByTag(MessageMenuDialog.TAG) as DialogFragment
        // The menu's first row holds the recent reactions and, last, the add button.
        fun add(): View? {
            // The menu view must be a RecyclerView whose first child is the reactions row. Any
            // mismatch returns null, so the wait keeps polling until the rows are built.
            val row = (menu.view as? androidx.recyclerview.widget.RecyclerView)?.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView ?: return null
            // The add button is the ImageView inside the row's last item.
            return (row.getChildAt(row.childCount - 1) as? android.view.ViewGroup)?.getChildAt(0) as? android.widget.ImageView
        }
        assertTrue(ChatScreen.waitFor { add() != null })
        add()!!.performClick()
        ChatScreen.idle(500)
        // A failed lookup casts null to DialogFragment and throws, failing the test here.
        return chat.supportFragmentManager.findFragmentByTag(ChooseReactionFragment.TAG) as DialogFragment
    }
}
