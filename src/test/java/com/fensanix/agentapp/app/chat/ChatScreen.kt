package com.fensanix.agentapp.app.chat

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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Shared steps of the chat tests: sign in through the sign-in screen, open a chat as the chat list does. */
object ChatScreen {
    private val started = ArrayList<ActivityController<out Activity>>()
    private var processAttached = false

    private fun <T : Activity> build(type: Class<T>, intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started.add(it) }

    /**
     * Stops every activity the test opened, so the process lifecycle (a static singleton that outlives
     * the test's Application) is back in the background before the next test's Application starts.
     */
    fun closeAll() {
        for (c in started.reversed()) runCatching { c.pause().stop().destroy() }
        started.clear()
        idle(1000)
    }

    /** Signs in and returns the main screen that sign-in opens. */
    fun signIn(server: StandInServer, login: String = "anna@demo.test"): MainActivity {
        val app = JivoApplication.get()
        // As on a device, the manifest's startup provider runs (Robolectric creates providers only on first use).
        app.contentResolver.acquireContentProviderClient("com.fensanix.mobile.androidx-startup")
        // The process lifecycle and androidx.startup are static singletons that outlive a test's Application:
        // after the first test the provider skips the initializer, so the process lifecycle is attached to
        // this test's Application here, as a fresh process would do.
        if (processAttached) androidx.lifecycle.ProcessLifecycleInitializer().create(app)
        processAttached = true
        app.contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        app.mStorage.endpoint = "http://" + server.hostAndPort()
        app.srvProto = "http"
        val auth = build(AuthActivity::class.java, null).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        idle(1000)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        idle(500)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        var main: Intent? = null
        waitFor { main = shadowOf(auth).nextStartedActivity; main?.component?.className == MainActivity::class.java.name }
        return build(MainActivity::class.java, main).setup().get()
    }

    /** Opens the chat as a chat row does (ChatActivity.start) and builds the started activity. */
    fun open(main: Activity, chatId: Long, userId: Long, isAgent: Boolean = false): ActivityController<ChatActivity> {
        ChatActivity.start(main, chatId, userId, isAgent)
        val intent: Intent = shadowOf(main).nextStartedActivity
        val controller = build(ChatActivity::class.java, intent).setup()
        idle(500)
        return controller
    }

    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Lets the main looper and the app's background threads run until the condition holds (10 s at most). */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            idle(50)
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Every text shown under the view, depth first. */
    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The shown TextView with this text (or, with prefix, a text that starts with it) under the view, or null. */
    fun find(root: View, text: String, prefix: Boolean = false): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && (root.text.toString() == text || prefix && root.text.startsWith(text))) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, prefix)?.let { return it }
        return null
    }

    /** Clicks the list row that shows this text. */
    fun clickRow(activity: Activity, text: String) {
        var v: View = find(activity.window.decorView, text) ?: throw AssertionError("no row shows $text: " + texts(activity))
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        v.performClick()
        idle(300)
    }

    /** Starts an activity from its intent and lets it settle. */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        val activity = build(type, intent).setup().get()
        idle(500)
        return activity
    }

    /** Starts the activity that the given one started last, and lets it settle. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing was started")
        if (intent.component?.className != type.name) throw AssertionError("started " + intent.component)
        val activity = build(type, intent).setup().get()
        idle(500)
        return activity
    }
}
