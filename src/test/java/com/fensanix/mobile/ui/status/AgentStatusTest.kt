package com.fensanix.mobile.ui.status

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.chat.find
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The agent status screen as the drawer opens it. */
@RunWith(RobolectricTestRunner::class)
class AgentStatusTest {
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    private fun open(): AgentStatusActivity =
        ChatScreen.start(AgentStatusActivity::class.java, Intent(agent.main, AgentStatusActivity::class.java))

    /** Saves; the screen closes itself on save, and the agent opens it again. */
    private fun saveAndReopen(screen: AgentStatusActivity): AgentStatusActivity {
        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_save, 0)
        waitFor { screen.isFinishing.takeIf { it } }
        return open()
    }

    @Test
    fun emojiStatusWithACommentIsSavedAndRemoved() {
        var screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.statuses)!!
        val lunch = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { ChatScreen.find(it, "Lunch") != null } }
        // The seeded status shows its emoji.
        assertEquals("\uD83C\uDF54", lunch.findViewById<TextView>(R.id.icon)!!.text.toString())
        lunch.findViewById<View>(R.id.selector)!!.performClick()
        // The comment field is the one whose hint asks for it.
        (find(screen.window.decorView) { it is EditText && it.hint?.toString() == screen.getString(R.string.label_comment) } as EditText).setText("back at two")
        screen = saveAndReopen(screen)
        val title = waitFor { screen.findViewById<TextView>(R.id.statusTitle)!!.takeIf { it.text.toString() == "Lunch" } }
        assertEquals("back at two", screen.findViewById<EditText>(R.id.comment)!!.text.toString())

        screen.findViewById<View>(R.id.statusRemove)!!.performClick()
        // The removal shows at once: the placeholder takes the status's place.
        waitFor { title.takeIf { it.text.toString() == screen.getString(R.string.Status_Empty_Label) } }
        screen = saveAndReopen(screen)
        // The save may still be on its way under load: reopen now and then until the screen shows it.
        var tries = 0
        waitFor {
            if (++tries % 10 == 0) screen = open()
            screen.findViewById<TextView>(R.id.statusTitle)!!.takeIf { it.text.toString() != "Lunch" }
        }
    }

    @Test
    fun aFailedRefreshKeepsTheStatusList() {
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.statuses)!!
        waitFor { ChatScreen.find(list, "Meeting") }
        // The agent pulls the list to refresh it while the service cannot answer.
        agent.server.failNext("GET", "/api/1.0/sites/1/agents/status", 1)
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { ShadowLog.getLogs().firstOrNull { it.msg.startsWith("<-- 503") && it.msg.contains("/agents/status") } }
        // The statuses shown before stay.
        assertFalse(SignedInApp.waitFor(3) { ChatScreen.find(list, "Meeting") == null })
    }
}
