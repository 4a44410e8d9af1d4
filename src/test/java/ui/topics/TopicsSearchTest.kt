/*
 * Signs in, opens chat 1001 and starts the topic picker from the chat's topic row. It browses into
 * "Delivery" and goes back up with the route chip. It then searches for "Late" and picks "Late
 * delivery". The picker's result is handed to the chat by hand, and the test ends when the server
 * holds topic 2 for the chat. find() searches only shown views. click() presses the nearest
 * clickable view at or above the one given.
 */
package ui.topics

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.mobile.R
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The topic picker: its route shows the browsed path (a chip goes back up), and a search picks a topic for the chat. */
@RunWith(RobolectricTestRunner::class)
class TopicsSearchTest {
    @get:Rule val standIn = StandInRule()

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly. isShown is false when any ancestor is hidden, so testing it first cuts off a whole
     * hidden subtree.
     */
    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun click(view: View) {
        // Labels are often not clickable themselves, so the search climbs through the parents. The
        // sequence ends where the parent is not a View, and first() throws NoSuchElementException
        // if nothing up to the root is clickable.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    @Test
    fun routeGoesBackUpAndSearchPicksTheTopic() {
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.startWithClear(JivoApplication.get(), 1001, 101, false)).setup().get()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The topic row is clicked again on each poll until a started activity for TopicsActivity
        // turns up. Each poll drains the started-for-result queue until it returns null, and any
        // other activities found on the way are dropped.
        SignedInApp.waitFor {
            chat.findViewById<View>(R.id.topicLayout)!!.performClick()
            generateSequence { shadowOf(chat).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TopicsActivity::class.java.name }?.also { started = it } != null
        }
        val topics = Robolectric.buildActivity(TopicsActivity::class.java, started!!.intent).setup().get()
        val container = topics.findViewById<View>(R.id.container)!!
        val route = topics.findViewById<View>(R.id.route)!!
        SignedInApp.waitFor { find(container, "Delivery") != null }
        click(find(container, "Delivery")!!)
        SignedInApp.waitFor { find(container, "Late delivery") != null && find(route, "Delivery") != null }
        // The route shows the path browsed; its chip leads back up to the top of the tree.
        val chip = find(route, "Delivery") as Chip
        // The route chip leads back up through its close icon, so the close-icon listener is fired
        // rather than a click on the chip body.
        chip.performCloseIconClick()
        SignedInApp.waitFor { find(container, "Payment") != null }
        assertNotNull(find(container, "Payment"))
        assertNull(find(route, "Delivery"))

        val search = topics.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_search)!!
        search.expandActionView()
        // A condition that never holds makes the wait run out its full limit, which gives the
        // expanded search view time to settle before a query is set.
        SignedInApp.waitFor(2) { false }
        (search.actionView as SearchView).setQuery("Late", false)
        SignedInApp.waitFor { find(container, "Late delivery") != null }
        // The found topic shows the path to it.
        assertNotNull(find(container, "Delivery"))
        click(find(container, "Late delivery")!!)
        SignedInApp.waitFor { topics.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(topics).resultCode)
        // 0 is the fallback when the extra is absent, so a missing topic id fails as 0, not 2.
        assertEquals(2L, shadowOf(topics).resultIntent.getLongExtra(TopicsActivity.EXTRA_TOPIC_ID, 0))
        // The two activities were built separately, so the picker's result is handed to the chat
        // by hand, matched by the intent the chat started.
        shadowOf(chat).receiveResult(started!!.intent, Activity.RESULT_OK, shadowOf(topics).resultIntent)
        // The safe calls keep the wait polling while the chat or its topic_id field is still
        // absent on the server.
        SignedInApp.waitFor { standIn.server.chat(1, 1001)?.get("topic_id")?.asLong == 2L }
        assertEquals(2L, standIn.server.chat(1, 1001)!!.get("topic_id").asLong)
    }
}
