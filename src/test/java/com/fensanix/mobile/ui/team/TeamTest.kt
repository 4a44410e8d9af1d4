package com.fensanix.mobile.ui.team

import android.view.View
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.SignedInMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The team page: the site's agents and groups; tapping an agent opens the team chat with them. */
@RunWith(RobolectricTestRunner::class)
class TeamTest {
    private val app = SignedInMain()

    @Before
    fun signIn() { app.start() }

    @After
    fun stop() = app.stop()

    @Test
    fun teamListsAgentsAndGroupsAndOpensATeamChat() {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.team)!!.performClick()
        app.settle()
        val page = app.main.findViewById<View>(R.id.mainNavHost)!!
        assertTrue(app.texts(page).toString(), app.waitFor { app.texts(page).any { it.contains("Boris Agent") } })
        // The row is looked up by the full shown text holding the name, since that text can carry
        // more than the name.
        var row: View = app.texts(page).let { ChatScreen.find(page, it.first { t -> t.contains("Boris Agent") })!! }
        // Climbs from the label to the first ancestor with a click listener, which is the tappable
        // row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.settle()
        val chat = app.nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component?.className)
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // Scrolls back to the top, where the group chats are listed, so that "General" is on
        // screen.
        list.scrollToPosition(0)
        app.settle()
        // The team's group chats come first.
        app.click(page, "General")
        assertEquals(ChatActivity::class.java.name, app.nextStarted()?.component?.className)
        // A search that finds nobody says so.
        val search = org.robolectric.Shadows.shadowOf(app.main).optionsMenu.findItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as androidx.appcompat.widget.SearchView).setQuery("nobody like this", false)
        assertTrue(app.texts(page).toString(), app.waitFor { ChatScreen.find(page, app.main.getString(R.string.Archive_Filter_NotFound)) != null })
    }

    /** Another agent changes while the service cannot answer for them: the app keeps them listed. */
    @Test
    fun anAgentWhoseUpdateFailsToLoadStaysListed() {
        app.main.findViewById<View>(R.id.bottomNavigation)!!.findViewById<View>(R.id.team)!!.performClick()
        val page = app.main.findViewById<View>(R.id.mainNavHost)!!
        assertTrue(app.texts(page).toString(), app.waitFor { app.texts(page).any { it.contains("Boris Agent") } })
        // Exactly one GET of agent 2's settings answers with a failure; later ones pass.
        app.server.failNext("GET", "/api/1.0/sites/1/agents/2/settings", 1)
        // Boris signs in on his own device and clears his status; the service tells the app that he changed.
        fun call(path: String, form: okhttp3.FormBody, token: String = "") = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(app.server.url() + path).header("Authorization", "Bearer $token").method(if (token == "") "POST" else "PUT", form).build())
            .execute().use { it.body!!.string() }
        // Boris signs in with a separate client: with no token, call sends a POST.
        val login = okhttp3.FormBody.Builder().add("login", "boris@demo.test").add("password", "Passw0rd!").build()
        // The access token from the sign-in makes call send a PUT with an empty form, which clears
        // his status.
        call("sites/1/agents/2/status", okhttp3.FormBody.Builder().build(),
            com.google.gson.JsonParser.parseString(call("auth/agent/access", login)).asJsonObject["access_token"].asString)
        assertTrue(app.waitFor { ShadowLog.getLogs().any { it.msg.startsWith("<-- 503") && it.msg.contains("/agents/2/settings") } })
        // waitFor gives false when the name never disappears during the whole wait, so the row
        // stayed listed throughout.
        assertFalse(app.waitFor(3) { app.texts(page).none { it.contains("Boris Agent") } })
    }
}
