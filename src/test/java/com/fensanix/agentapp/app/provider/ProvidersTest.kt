package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.interfaces.rest.ApiChat
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.agentapp.app.ui.pages.IChatProvider
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The providers the application registers, fed as the socket feeds them (frames into the DataProvider) and loading
 * over REST from the stand-in service: session, chats, unread counter.
 */
@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    private val server = StandInServer()
    private val app get() = JivoApplication.get()

    @Before
    fun signIn() {
        server.start()
        // ApiRest and ApiChat keep process-wide clients built on the first application's settings; each test
        // has a new application, so they are built anew on this one's.
        for ((owner, name) in listOf(ApiRest::class.java to "INSTANCE", ApiChat::class.java to "INSTANCE")) {
            owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.authRepository.auth("anna@demo.test", "Passw0rd!")
        assertTrue(SignedInApp.waitFor { app.authRepository.isLoggedIn })
    }

    @After
    fun stopService() = server.shutdown()

    private fun until(condition: () -> Boolean) {
        assertTrue(SignedInApp.waitFor(done = condition))
    }

    @Test
    fun afterLoginTheTeamChatsLoadAndTheUnreadCounterFollowsReadsOnAnotherDevice() {
        app.dataProvider.onSocketMessage(
            """{"name":"login_ok","agent_info":{"site_id":1,"agent_id":1,"display_name":"Anna Owner","email":"anna@demo.test"},""" +
                """"features":{"enable_agent_status":1},"jv_sess_id":"s1","js_session_id":"s1","state":1}"""
        )
        until { app.loginInfo != null }
        assertEquals(1, JivoApplication.getSiteId())
        assertEquals(1, JivoApplication.getAgentId())

        val chats = app.getProvider(IChatProvider::class.java)
        val unread = app.getProvider(IUnreadMessageProvider::class.java)
        chats.initChats(null)
        until { chats.teamChats.isNotEmpty() }
        assertEquals(listOf(2001), chats.teamChats.map { it.id })
        // Boris's message in the team chat is unread for Anna.
        assertEquals(1, unread.unreadMessageTeam)
        assertEquals(1, unread.getUnreadMessagesForChatCount(2001))

        // Another device of Anna's acknowledges the chat's messages.
        val last = chats.getChat(2001).lastMessage.id
        app.dataProvider.onSocketMessage("""{"name":"client_message_ack","chat_id":2001,"msg_ids":[$last]}""")
        until { unread.unreadMessageTeam == 0 }
        assertEquals(0, unread.unreadMessageTeam)
    }
}
