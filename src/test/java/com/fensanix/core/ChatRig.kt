package com.fensanix.core

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared setup of this part's tests: the stand-in service, an agent signed in through the sign-in screen, a chat opened. */
class ChatRig {
    val server = StandInServer()

    fun start(login: String = "anna@demo.test") {
        // As at a device's process start, the manifest's startup provider runs (process lifecycle, SDK initializers).
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.fensanix.mobile.androidx-startup")
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        idle(1000)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        idle(500)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        waitFor { JivoApplication.get().isLogin() }
    }

    fun stop() = server.shutdown()

    /** Opens a client chat as the chat list does. */
    fun openChat(chatId: Int = 1001, clientId: Int = 101): ActivityController<ChatActivity> {
        val app = JivoApplication.get()
        val intent: Intent = ChatActivity.startWithClear(app, chatId, clientId, false)
        val c = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        idle(1000)
        return c
    }

    fun idle(ms: Long = 100) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    fun waitFor(tries: Int = 100, check: () -> Boolean): Boolean {
        repeat(tries) {
            idle(100)
            if (check()) return true
            Thread.sleep(20)
        }
        return check()
    }

    companion object {
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.javaClass.simpleName + ":" + view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
