package com.fensanix.mobile.network.socket

import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.standin.StandInServer
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/** Frames from the stand-in's socket reach SocketModule's delegates (or the fallback) and change what the app holds. */
@RunWith(RobolectricTestRunner::class)
class SocketFramesTest {
    private val server = StandInServer()
    private val http = OkHttpClient()
    private val logged = CopyOnWriteArrayList<String>()

    @Before
    fun startService() {
        server.start()
        SignedInApp.pointAt(server)
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged.add(message) }
        })
    }

    @After
    fun stopService() = server.shutdown()

    /** Another device's socket, signed in with [token]; [features] as its login frame names them. */
    private fun otherDevice(token: String, features: String = "[]"): WebSocket =
        http.newWebSocket(Request.Builder().url("ws://" + server.hostAndPort() + "/cometan").build(), object : WebSocketListener() {})
            .apply { send("""{"name":"login","access_token":"$token","features":$features}""") }

    private fun tokenOf(login: String): String {
        val body = FormBody.Builder().add("login", login).add("password", "Passw0rd!").build()
        val reply = http.newCall(Request.Builder().url("http://" + server.hostAndPort() + "/api/1.0/auth/agent/access").post(body).build()).execute()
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
        // A visitor writes into the inbox chat: client_message and chat_message update the chat list on screen.
        server.clientWrites(1, 1002, "Is my order ready?")
        assertTrue(texts(main.window.decorView).toString(), waitFor { "Is my order ready?" in texts(main.window.decorView) })
    }

    @Test
    fun framesOutsideTheMapGoToTheFallbackAndALoginOnAnotherDeviceSignsOut() {
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        // The reply to the canned-phrases request that follows login has no delegate in SocketModule's map.
        assertTrue(waitFor { "There is unhandled socket message \"canned_phrases\"" in logged })
        // Anna signs in on a device without multi-device support: login_another_dev (reason 5) signs this one out.
        otherDevice(app.authRepository.state.token)
        assertTrue(waitFor { !app.authRepository.isLoggedIn })
        assertTrue(waitFor { !com.fensanix.agentapp.app.network.net.socket.ApiSocket.isActive() })
    }
}
