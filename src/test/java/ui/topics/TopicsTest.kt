/*
 * Starts the rig before the test and stops it after. The test opens a chat and opens its info
 * drawer on the end side. It starts the topic picker from the row titled with the
 * Details_Topic_Pick text, browses from "Delivery" to "Late delivery" and hands the picker's
 * result back to the chat. It then checks that the chat shows both parts of the route wholly on
 * screen. Last, it reopens the picker from the topic row and erases the topic, after which the
 * route is hidden.
 */
package ui.topics

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Picking a chat's topic from the info panel, against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    private val rig = ChatRig()

    @Before fun start() = rig.start()
    @After fun stop() = rig.stop()

    @Test
    fun browseTheTreeAndAttachThenTheRouteShows() {
        val chat = rig.openChat()
        // In the chat's info panel the empty topic row names itself, and the picker it opens is titled.
        chat.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)!!.openDrawer(androidx.core.view.GravityCompat.END, false)
        // The block clicks the pick row only once it is found on screen; until then the ?.let
        // skips the click.
        val started = rig.launchFor(chat, { it.component?.className == TopicsActivity::class.java.name }) {
            ChatScreen.find(chat.window.decorView, chat.getString(R.string.Details_Topic_Pick))?.let { ChatRig.click(it) }
        }
        val topics = Robolectric.buildActivity(TopicsActivity::class.java, started.intent).setup().get()
        // The picker's action bar must carry the label_topic string as its title.
        assertEquals(chat.getString(R.string.label_topic), topics.supportActionBar!!.title)
        rig.waitFor { ChatScreen.find(topics.window.decorView, "Delivery") != null }
        // The whole window is searched for "Delivery", but "Late delivery" is looked for only in
        // the container, where the tree is listed.
        ChatRig.click(ChatScreen.find(topics.window.decorView, "Delivery")!!)
        rig.waitFor { ChatScreen.find(topics.findViewById<View>(R.id.container)!!, "Late delivery") != null }
        ChatRig.click(ChatScreen.find(topics.findViewById<View>(R.id.container)!!, "Late delivery")!!)
        rig.waitFor { topics.isFinishing }
        val result = shadowOf(topics).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(topics).resultCode)
        // The result goes back to the chat with the intent the chat started, as it does in the
        // search test.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, result)
        val route = chat.findViewById<View>(R.id.topicView)!!
        rig.waitFor { ChatScreen.find(route, "Late delivery") != null }
        assertEquals(View.VISIBLE, route.visibility)
        // The panel shows the whole route, "Delivery" and "Late delivery", neither cut.
        fun whole(v: View?) = v != null && android.graphics.Rect().let { r -> v.getGlobalVisibleRect(r) && r.width() == v.width && r.height() == v.height }
        // whole() holds when the view's visible rectangle on screen is as large as the view, so
        // clipping of any kind fails it. For example, a 200×48 label cut to 150 wide gives
        // r.width() 150, not 200. getGlobalVisibleRect also returns false for a view wholly out of
        // sight.
        assertTrue(rig.waitFor { whole(ChatScreen.find(route, "Delivery")) && whole(ChatScreen.find(route, "Late delivery")) })
        // Detach: the picker's erase item returns no topic, and the route goes.
        val again = rig.launchFor(chat, { it.component?.className == TopicsActivity::class.java.name }) {
            chat.findViewById<View>(R.id.topicLayout)!!.performClick()
        }
        val picker = Robolectric.buildActivity(TopicsActivity::class.java, again.intent).setup().get()
        rig.idle(500)
        // clickMenuItem returns false when the options menu has no such item, so the assertion
        // also fails if the erase item is missing.
        assertTrue(shadowOf(picker).clickMenuItem(R.id.action_erase))
        rig.waitFor { picker.isFinishing }
        // The result code and intent are passed through exactly as the picker set them, so the
        // test does not assume RESULT_OK for an erase.
        shadowOf(chat).receiveResult(again.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        rig.waitFor { route.visibility != View.VISIBLE }
        assertEquals(View.GONE, route.visibility)
    }
}
