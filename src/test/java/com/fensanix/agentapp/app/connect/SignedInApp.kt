package com.fensanix.agentapp.app.connect

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program against the stand-in service: signed in through the sign-in screen, then its main screen. */
object SignedInApp {

    /** Points the app's own settings at the stand-in: the endpoint, and the protocol the socket URL is built with. */
    fun pointAt(server: StandInServer) {
        val app = JivoApplication.get()
        // On a device the manifest's startup provider attaches the process lifecycle (which opens the socket while
        // the app is in the foreground) to the app. Robolectric creates providers only on first use and keeps the
        // process lifecycle, a static singleton, from test to test: it is attached to this test's app here.
        // Observers that earlier tests' apps left on it are dropped first.
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(registry) as Iterable<Map.Entry<LifecycleObserver, Any>>
        observers.map { it.key }.filter { o ->
            o.javaClass.declaredFields.any { f -> f.isAccessible = true; f.get(o).let { it is JivoApplication && it !== app } }
        }.forEach { registry.removeObserver(it) }
        ProcessLifecycleOwner::class.java.getMethod("attach\$lifecycle_process_release", Context::class.java)
            .invoke(ProcessLifecycleOwner.get(), app)
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.srvProto = "http"
    }

    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Ends what a test started, so that the next test begins as a new process does: the activities stop (the
     * process lifecycle leaves the foreground), the socket connection closes, and the process lifecycle is reset.
     */
    fun finish() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        connection.closeConnection()
        Secure.stopLoginProcess()
        waitFor(2) { !ApiSocket.isActive() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).takeIf { it.currentState != Lifecycle.State.INITIALIZED }?.apply {
            currentState = Lifecycle.State.DESTROYED
            currentState = Lifecycle.State.INITIALIZED
        }
    }

    /**
     * Runs the main looper and the app's threads until [done] holds: at most [seconds] of looper time in [step] ms steps,
     * and, on a busy machine where those steps pass quicker than the app's threads, until as many seconds have passed.
     * Shorter steps keep the looper's clock behind the wall clock (0: it stands still), so that the app's timers on it
     * (the socket's pong timeout, its reopen) leave its threads at least the time they have on a device.
     */
    fun waitFor(seconds: Int = 10, step: Long = 100, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + seconds * 1000L
        var steps = 0
        while (steps++ < seconds * 10 || System.currentTimeMillis() < until) {
            if (done()) return true
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(if (steps < seconds * 10) 20 else 100)
        }
        return done()
    }

    /**
     * Opens the sign-in form as a user does: the sign-in screen's splash leads to the options screen, whose "Sign in"
     * is tapped (or, with an account saved, straight to the form); waits until the form alone is shown.
     */
    fun openSignIn(): ActivityController<AuthActivity> {
        val controller = open(AuthActivity::class.java, null)
        val auth = controller.get()
        val nav = auth.findNavController(R.id.navHostFragment)
        waitFor { nav.currentDestination?.id == R.id.options || nav.currentDestination?.id == R.id.signIn }
        if (nav.currentDestination?.id == R.id.options) auth.findViewById<View>(R.id.signInBtn)!!.performClick()
        waitFor { nav.currentDestination?.id == R.id.signIn && auth.findViewById<View>(R.id.registrationBtn) == null }
        return controller
    }

    /** Signs in through the sign-in screen and opens the main screen it hands over to; waits until the socket login has finished. */
    fun signInAndOpenMain(login: String): MainActivity {
        val auth = openSignIn().get()
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        var main: Intent? = null
        check(waitFor(30) { shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { main = it } != null }) { "the sign-in opened no main screen" }
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).also { started.add(it) }.setup().get()
        check(waitFor(30) { JivoApplication.get().loginInfo != null && !JivoApplication.get().isLoginInProcess }) { "the agent's socket login did not finish" }
        return activity
    }

    /** The texts the screen shows (visible views only). */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views under [root] whose content description is [description], as a user's screen reader finds them. */
    fun described(root: View, description: String): List<View> =
        ArrayList<View>().also { root.findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }

    /** Builds and shows an activity of the program from [intent]; [finish] closes it with the others. */
    fun <T : android.app.Activity> open(type: Class<T>, intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup()

    /** The controller of an activity that [signInAndOpenMain] or [open] started. */
    @Suppress("UNCHECKED_CAST")
    fun <T : android.app.Activity> controllerOf(activity: T): ActivityController<T> = started.first { it.get() === activity } as ActivityController<T>
}

/** Creates and shows a screen that the app started; [SignedInApp.finish] ends it with the others. */
fun <T : android.app.Activity> SignedInApp.open(screen: ActivityController<T>): T {
    @Suppress("UNCHECKED_CAST")
    (SignedInApp::class.java.getDeclaredField("started").apply { isAccessible = true }.get(this) as MutableList<ActivityController<*>>).add(screen)
    return screen.setup().get()
}

/** The stand-in service around each test: started and the app pointed at it before, [SignedInApp.finish] and its shutdown after. */
class StandInRule : org.junit.rules.ExternalResource() {
    val server = StandInServer()

    override fun before() {
        server.start()
        SignedInApp.pointAt(server)
    }

    override fun after() {
        SignedInApp.finish()
        server.shutdown()
    }
}
