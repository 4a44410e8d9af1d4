package com.fensanix.mobile.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.lifecycle.ProcessLifecycleInitializer
import com.fensanix.agentapp.app.ui.app.Lib
import com.fensanix.agentapp.app.connect.Secure
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared setup of the screen tests: the stand-in service runs, an agent signs in and the main screen opens. */
class SignedInAgent(val server: StandInServer = StandInServer()) {
    lateinit var main: MainActivity
    private val started = mutableListOf<ActivityController<*>>()

    fun start(login: String = "anna@demo.test"): SignedInAgent {
        server.start()
        val app = JivoApplication.get()
        // The platform creates the manifest's providers (startup, Picasso) at process start (process lifecycle: the
        // socket opens while the app is in the foreground); Robolectric leaves it out.
        // Its initializers run once per JVM here, so a later test attaches the process lifecycle to its new app itself.
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) ProcessLifecycleInitializer().create(app)
        else InitializationProvider().attachInfo(app, ProviderInfo().apply { authority = app.packageName + ".androidx-startup" })
        com.squareup.picasso.PicassoProvider().attachInfo(app, ProviderInfo().apply { authority = app.packageName + ".com.squareup.picasso" })
        // The stand-in serves plain HTTP and WebSocket: the app's server protocol setting.
        Lib.get().srvProto = "http"
        // The system announces the network, as a device does on connect (a sticky broadcast).
        @Suppress("DEPRECATION")
        JivoApplication.get().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        if (System.getenv("STANDIN_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().also { started += it }.get()
        val nav = auth.findNavController(R.id.navHostFragment)
        idle(1000)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        idle(500)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        val next = waitFor { shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { started += it }.get()
        // Signed in over the socket, and the site's settings loaded.
        waitFor { JivoApplication.get().loginInfo?.takeIf { JivoApplication.get().mProfileRepository.misc.value != null } }
        return this
    }

    /** Closes the screens (the process goes to the background, as when the user leaves) and stops the service. */
    fun stop() {
        // The process lifecycle and the socket are process-wide: sign out so that this app's connection
        // observer stays quiet in the tests that follow, and drop the socket.
        runCatching { JivoApplication.get().authRepository.logout() }
        idle(500)
        started.asReversed().forEach { runCatching { it.close() } }
        idle(1000)
        Secure.stopLoginProcess()
        ApiSocket.close()
        server.shutdown()
    }

    /** Starts a screen the way the drawer starts it: an intent from the main screen. */
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        started += controller
        idle(500)
        return controller
    }

    companion object {
        /** The texts that a screen shows. */
        fun texts(view: android.view.View): List<String> = when {
            view.visibility != android.view.View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The shown view with this text. */
        fun withText(view: android.view.View, text: String): android.view.View? = when {
            view.visibility != android.view.View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
            else -> null
        }

        fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

        /** Lets the main looper and the service's threads run until [probe] gives a value. */
        fun <T> waitFor(probe: () -> T?): T {
            repeat(100) {
                idle(100)
                probe()?.let { return it }
                Thread.sleep(20)
            }
            return probe().also { assertNotNull("waited in vain", it) }!!
        }
    }
}
