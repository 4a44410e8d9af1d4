/*
 * Signs in against the local server and loads the agents. It then runs the application's message
 * processor on sample strings and inspects the resulting text and its MentionClickableSpan ranges.
 * The setup order matters. The endpoint is set before auth, login is confirmed before the agents
 * load, and the agents are loaded before any processing, because the expected output renders
 * mentions only of known agents. Options travel in a Bundle: the markdown flag and the mention
 * transformation.
 */
package com.fensanix.mobile.support.message

import android.app.Activity
import android.os.Bundle
import android.text.Spanned
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.support.message.handlers.AgentMentionHandler
import com.fensanix.mobile.support.message.span.MentionClickableSpan
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's message processor: agent and channel mentions, links, markdown; agents known from the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class MessageProcessorTest {
    private val server = StandInServer()
    private val app get() = JivoApplication.get()

    @Before
    fun signInAndLoadAgents() {
        server.start()
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.authRepository.auth("anna@demo.test", "Passw0rd!")
        assertTrue(SignedInApp.waitFor { app.authRepository.isLoggedIn })
        var loaded: Resource<Int>? = null
        // Without a lifecycle owner, observeForever keeps the LiveData active. The lambda keeps
        // the latest state for waitFor to poll.
        app.mAgentRepository.loadAgents().observeForever { loaded = it }
        assertTrue(SignedInApp.waitFor { loaded?.state == Resource.STATE_SUCCESS })
    }

    @After
    fun stopService() = server.shutdown()

    /**
     * Pairs each mention span with the text it covers, in the order getSpans returns them. The
     * list assertion below expects that order to follow the text.
     */
    private fun spans(text: CharSequence) = (text as Spanned).getSpans(0, text.length, MentionClickableSpan::class.java)
        .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it }

    @Test
    fun mentionsBecomeNamesThatOpenTheAgentAndUnknownOnesStayRaw() {
        val text = app.mMessageProcessor.process("Hi <@2> and <!here>, see https://shop.test/a[1]/b <@99> <!nobody>")!!
        // The expected output shows four rules. Known agent 2 becomes "@" plus the agent's name
        // and <!here> becomes "@here". The brackets in the link are percent-encoded, [ as %5B and
        // ] as %5D. Unknown agent 99 and the unknown broadcast stay raw.
        assertEquals("Hi @Boris and @here, see https://shop.test/a%5B1%5D/b <@99> <!nobody>", text.toString())
        val spans = spans(text)
        assertEquals(listOf("@Boris", "@here"), spans.map { it.first })

        // The agent's mention opens the chat screen with the agent's panel; the broadcast one opens nothing.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(screen)
        spans[1].second.onClick(view)
        // The broadcast mention's click starts no activity.
        assertNull(shadowOf(screen).nextStartedActivity)
        spans[0].second.onClick(view)
        // The agent mention's click starts an activity carrying agent id 2 as arg_info_panel_id;
        // the default of 0 would fail the check.
        assertEquals(2L, shadowOf(screen).nextStartedActivity.getLongExtra("arg_info_panel_id", 0))

        // With TRANSFORMATION_REMOVE_AT, a mention is rendered as the bare name without the
        // leading @.
        val bare = Bundle().apply { putInt(AgentMentionHandler.EXTRA_TRANSFORMATION, AgentMentionHandler.TRANSFORMATION_REMOVE_AT) }
        assertEquals("to Carla", app.mMessageProcessor.process("to <@3>", bare).toString())
    }

    @Test
    fun markdownIsRenderedOnlyWhenAskedAndKeepsMentions() {
        val markdown = Bundle().apply { putBoolean("isMarkdown", true) }
        val text = app.mMessageProcessor.process("**Late** order for <@2>", markdown)!!
        // The trim allows for whitespace around the rendered markdown. The asterisks are gone and
        // the mention is still replaced.
        assertEquals("Late order for @Boris", text.toString().trim())
        assertEquals(listOf("@Boris"), spans(text).map { it.first })
        // Any span that covers exactly "Late" counts as the bold styling; its type is not checked.
        val bold = (text as Spanned).getSpans(0, text.length, Any::class.java)
            .filter { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "Late" }
        assertTrue(bold.isNotEmpty())

        // Without the isMarkdown flag, the asterisks stay literal.
        assertEquals("**Late** order", app.mMessageProcessor.process("**Late** order").toString())
        // Null input yields empty text here rather than null.
        assertEquals("", app.mMessageProcessor.process(null).toString())
    }
}
