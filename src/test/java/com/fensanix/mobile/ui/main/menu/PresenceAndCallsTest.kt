/*
 * Drives a signed-in main screen under Robolectric. The test clicks the toolbar's presence switch,
 * checks the away banner and where it sits, then clicks the drawer's receive-calls switch. After
 * each click it polls the agent record held by app.server until the expected field changes.
 * SignedInMain is started before each test and stopped after it, so every test begins from a fresh
 * sign-in. The helper first finds a widget of a given class by walking the view tree depth-first.
 */
package com.fensanix.mobile.ui.main.menu

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The online/away switch (open with the site's `away` feature) and the drawer's receive-calls toggle reach the service. */
@RunWith(RobolectricTestRunner::class)
class PresenceAndCallsTest {
    /**
     * JUnit builds a new instance for each test method, so this SignedInMain belongs to a single
     * test, and the start and stop below bracket it.
     */
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    /**
     * Pre-order depth-first search. It returns root itself when root is a T, otherwise the first
     * match among the children in index order. It returns null when no descendant matches; a leaf
     * that is not a T ends its branch.
     */
    private fun <T : View> first(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { first(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * Called afresh inside each poll, so every check reads the server's current record. The !!
     * fails the test at once if the server has no such agent.
     */
    private fun agent() = app.server.agent(1, 1)!!

    @Test
    fun goingAwayAndNotReceivingCallsReachTheService() {
        // The toolbar's switch, found by its description.
        SignedInApp.described(app.main.findViewById<Toolbar>(R.id.toolbar)!!, app.main.getString(R.string.label_presence_switch)).single().performClick()
        // waitFor reports whether the condition came true. The banner text must appear somewhere
        // in the window before its layout is checked.
        assertTrue(app.waitFor { ChatScreen.find(app.main.window.decorView, app.main.getString(R.string.Away_Banner)) != null })
        // The banner moves the page below it: the tabs stay uncovered.
        val banner = app.main.findViewById<View>(R.id.view_away)!!
        // The y of the view's top edge in window coordinates; index 1 of the location pair is the
        // vertical one.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // isShown and a positive height rule out a banner that is laid out but hidden or
        // collapsed. The bottom edge must not pass the tabs' top: a banner at 100 with height 48
        // needs the tabs to start at 148 or lower.
        assertTrue(app.waitFor { banner.isShown && banner.height > 0 && top(banner) + banner.height <= top(app.main.findViewById(R.id.tabs)!!) })
        // The presence click must reach the server and change agent_state_id. The record's text is
        // the assert message, so a failure shows the last state read.
        assertTrue(agent().toString(), app.waitFor { agent().get("agent_state_id")?.asLong == 2L })

        app.openDrawer()
        // The toggle is the menu's last row (shown while the site's telephony is on).
        val list = app.menu().findViewById<RecyclerView>(R.id.recyclerView)!!
        val title = app.main.getString(R.string.Message_Call_CallOnMobileApp)
        assertTrue(app.texts(app.menu()).toString(), app.waitFor {
            // Scrolling to the last adapter position inside the poll makes the RecyclerView bind
            // the last row. A row that is not bound has no view for find to hit.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            ChatScreen.find(app.menu(), title) != null
        })
        // Climbs from the title's view through its parents until one holds a CompoundButton. This
        // way the switch clicked is the one in the title's own row and not another one in the
        // list.
        val row = generateSequence<View>(ChatScreen.find(app.menu(), title)) { it.parent as? View }
            .first { first(it, CompoundButton::class.java) != null }
        first(row, CompoundButton::class.java)!!.performClick()
        // Turning the switch off must set calls_mobile to false on the server.
        assertTrue(agent().toString(), app.waitFor { agent().get("calls_mobile")?.asBoolean == false })
    }
}
