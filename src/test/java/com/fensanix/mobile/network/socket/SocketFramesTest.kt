package com.fensanix.mobile.network.socket

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state
import com.fensanix.agentapp.app.provider.INetworkProvider
import com.fensanix.agentapp.app.util.Obfuscate
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Frames from the stand-in's socket reach SocketModule's delegates (or the fallback) and change what the app holds; the
 * answer to a sent message reaches the wait for it.
 */
@RunWith(RobolectricTestRunner::class)
class SocketFramesTest {
    @get:Rule val standIn = StandInRule()
    private val http = OkHttpClient()
    private val logged = CopyOnWriteArrayList<String>()
    private val log = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged.add(message) }
    }

    @Before
    fun startService() {
        Timber.plant(log)
    }

    @After
    fun stopService() {
        Timber.uproot(log)
    }

    /** The frames the other devices heard. */
    private val heard = CopyOnWriteArrayList<String>()

    /** Another device's socket, signed in with [token]; [features] as its login frame names them. */
    private fun otherDevice(token: String, features: String = "[]"): WebSocket =
        http.newWebSocket(Request.Builder().url("ws://" + standIn.server.hostAndPort() + "/cometan").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard.add(text) }
        }).apply { send("""{"name":"login","access_token":"$token","features":$features}""") }

    private fun tokenOf(login: String): String {
        val body = FormBody.Builder().add("login", login).add("password", "Passw0rd!").build()
        val reply = http.newCall(Request.Builder().url("http://" + standIn.server.hostAndPort() + "/api/1.0/auth/agent/access").post(body).build()).execute()
        return JsonParser.parseString(reply.body!!.string()).asJsonObject["access_token"].asString
    }

    @Test
    fun messageFramesReachRoomAndTheChatList() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // Boris writes into the site's group chat: chat_message (is_group) is stored in Room.
        otherDevice(tokenOf("boris@demo.test"), """["multidevices"]""").send("""{"name":"message","chat_id":3001,"text":"Team, lunch at one?","private_id":"p1"}""")
        val last = app.mAppDatabase.messageDao().getChatLastMessage(3001).apply { observeForever {} }
        assertTrue(waitFor { last.value?.text == "Team, lunch at one?" })
        // A visitor writes into the inbox chat: client_message updates the chat list on screen.
        standIn.server.clientWrites(1, 1002, "Is my order ready?")
        assertTrue(texts(main.window.decorView).toString(), waitFor { "Is my order ready?" in texts(main.window.decorView) })
    }

    @Test
    fun theFramesLogBlanksEachSensitiveValueWhole() {
        // The socket's log hides a visitor's text and the account context: a comma or a nested object stays hidden too,
        // and the logged frame stays JSON.
        val obfuscate = Obfuscate()
        assertEquals("""{"name":"client_message","message":"","chat_id":1002}""",
            obfuscate.hide("""{"name":"client_message","message":"Hi, my order is 4711","chat_id":1002}"""))
        assertEquals("""{"name":"update_rmo_context","rmo_context":"","id":7}""",
            obfuscate.hide("""{"name":"update_rmo_context","rmo_context":{"sites":[{"site_id":1,"title":"Shop"}]},"id":7}"""))
    }

    @Test
    fun aReminderAnotherAgentSetsJoinsItsClientsTasks() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // Boris sets a reminder on visitor 101: reminder_updated brings a task the app did not hold yet.
        standIn.server.agentSetsReminder(1, 101, 2, "Call back about the refund", System.currentTimeMillis() / 1000 + 3600)
        val tasks = app.tasksRepository.getClientTasks(101).apply { observeForever {} }
        assertTrue(waitFor { tasks.value.orEmpty().any { app.tasksRepository.getTask(it).value?.text == "Call back about the refund" } })
    }

    @Test
    fun framesOutsideTheMapGoToTheFallbackAndALoginOnAnotherDeviceSignsOut() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // A frame whose name SocketModule's map lacks goes to the fallback, which reports it unhandled.
        assertFalse(app.socketMessageHandler.handle("""{"name":"no_such_frame","chat_id":1002}"""))
        assertTrue("There is unhandled socket message \"no_such_frame\"" in logged)
        // Anna signs in on a device without multi-device support: login_another_dev (reason 5) signs this one out.
        otherDevice(app.authRepository.state.token)
        assertTrue(waitFor { !app.authRepository.isLoggedIn })
        assertTrue(waitFor { !com.fensanix.agentapp.app.network.net.socket.ApiSocket.isActive() })
        // This device's logout ends only its own session: Anna, just signed in there, is not shown offline.
        assertEquals(1L, standIn.server.agent(1, 1)!!["agent_state_id"].asLong)
        assertTrue(heard.toString(), heard.none { "\"presence\"" in it && "\"agent_state_id\":0" in it })
    }

    @Test
    fun theOwnerDeletingTheAccountSignsTheAgentOut() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // Anna, the owner, deletes the account from elsewhere: agent_deleted with her id signs this device out.
        val auth = "Bearer " + app.authRepository.state.token
        val api = "http://" + standIn.server.hostAndPort() + "/api/1.0/sites/1/owner"
        http.newCall(Request.Builder().url("$api/send-code").header("Authorization", auth).post(FormBody.Builder().build()).build()).execute().close()
        http.newCall(Request.Builder().url(api + "?tan=" + standIn.server.sentCode(1, 1, "owner")).header("Authorization", auth).delete().build()).execute().close()
        assertTrue(waitFor { !app.authRepository.isLoggedIn && !com.fensanix.agentapp.app.network.net.socket.ApiSocket.isActive() })
        assertTrue("Socket message has been successfully handled \"agent_deleted\"" in logged)
    }

    @Test
    fun aMessagesAnswerThatComesBeforeItsWaitStillReachesIt() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // The app sends a message's frame, then waits for the service's answer (MessageProvider): on a busy device the
        // answer can come first. Here the wait begins once the chat's update, which follows the answer, has come.
        val network = app.getProvider(INetworkProvider::class.java)
        val key = network.sendMessage(1001, 101, "Packed and on its way", false, null)
        assertTrue(waitFor { app.mMessagesRepository.getLastMessage(1001).value?.text == "Packed and on its way" })
        val answer = AtomicReference<message_state>()
        network.subscribeToRpc(key, message_state::class.java) { answer.set(it) }
        assertTrue(waitFor { answer.get() != null })
        assertEquals(standIn.server.messages(1001).last().get("msg_id").asInt, answer.get().msg_id)
    }
}
