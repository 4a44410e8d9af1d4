package com.fensanix.agentapp.app.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SocketSessionTest {
    private val server = StandInServer()

    @Before
    fun startService() {
        ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        server.start()
        val app = JivoApplication.get()
        // As on a device, the manifest's startup provider runs (Robolectric creates providers only on first use).
        app.contentResolver.acquireContentProviderClient("com.fensanix.mobile.androidx-startup")
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.srvProto = "http"
    }

    @After
    fun stopService() = server.shutdown()

    private fun signIn(login: String): Intent? {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val next = shadowOf(auth).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) return next
            Thread.sleep(20)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun diag() {
        val intent = signIn("anna@demo.test")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(60) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        println("SCREEN " + texts(main.window.decorView))
        fun dump(v: View, d: Int) {
            val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "?" }
            val extra = if (v is androidx.recyclerview.widget.RecyclerView) " items=" + v.adapter?.itemCount + " children=" + v.childCount + " h=" + v.height else ""
            println("TREE " + "  ".repeat(d) + v.javaClass.simpleName + " " + id + " vis=" + v.visibility + " " + v.width + "x" + v.height + extra + (if (v is TextView) " '" + v.text + "'" else ""))
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
        }
        dump(main.window.decorView, 0)
        val app = JivoApplication.get()
        println("DIAG process=" + androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState +
            " auth=" + app.authRepository.observableState.value + " net=" + app.networkStateRepository.observableState.value +
            " sock=" + app.sockUrl + " proto=" + app.srvProto + " active=" + com.fensanix.agentapp.app.network.net.socket.ApiSocket.isActive())
    }
}
