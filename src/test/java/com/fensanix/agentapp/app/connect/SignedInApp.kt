package com.fensanix.agentapp.app.connect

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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program against the stand-in service: signed in through the sign-in screen, then its main screen. */
object SignedInApp {

    /** Points the app's own settings at the stand-in: the endpoint, and the protocol the socket URL is built with. */
    fun pointAt(server: StandInServer) {
        val app = JivoApplication.get()
        // As on a device, the manifest's startup provider runs (Robolectric creates providers only on first use):
        // it starts the process lifecycle that opens the socket while the app is in the foreground.
        app.contentResolver.acquireContentProviderClient("com.fensanix.mobile.androidx-startup")
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.srvProto = "http"
    }

    /** Runs the main looper and the app's threads until [done] holds (at most [seconds]). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return done()
    }

    /** Signs in through the sign-in screen and opens the main screen it hands over to; waits for the socket login. */
    fun signInAndOpenMain(login: String): MainActivity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        var main: Intent? = null
        waitFor { shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { main = it } != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        waitFor { JivoApplication.get().loginInfo != null }
        return activity
    }

    /** The texts the screen shows (visible views only). */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
