package com.fensanix.mobile.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test helper: the stand-in service, an agent signed in through the sign-in screen, and the main screen it opens. */
class SignedInMain {
    val server = StandInServer()
    lateinit var main: MainActivity
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Builds and shows an activity of the program; it is closed again in [stop]. */
    fun <T : android.app.Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    fun start(login: String = "anna@demo.test"): MainActivity {
        server.start()
        // Each test has a new Application, but androidx.startup remembers (statically) what it initialised in an
        // earlier test: forgotten here, its provider initialises the process lifecycle and the SDKs for this one.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        com.fensanix.agentapp.app.connect.SignedInApp.pointAt(server)
        // Should the provider have come up before the reset, its initializers are run for this app here.
        androidx.startup.AppInitializer.getInstance(JivoApplication.get()).initializeComponent(jivo.sdk.FirebaseJivoSdkInitializer::class.java)
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        val auth = open(AuthActivity::class.java, null)
        val nav = auth.findNavController(R.id.navHostFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        var intent: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val next = shadowOf(auth).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) { intent = next; break }
            Thread.sleep(20)
        }
        shadowOf(JivoApplication.get()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        main = open(MainActivity::class.java, intent!!)
        waitFor { JivoApplication.get().loginInfo != null }
        settle()
        return main
    }

    /** Closes the activities (the process goes to the background) and the socket, then the stand-in. */
    fun stop() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        com.fensanix.agentapp.app.connect.connection.closeConnection()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The process lifecycle is a static of the library: back to "no activity started" for the next test's app.
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        (owner.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState = androidx.lifecycle.Lifecycle.State.CREATED
        server.shutdown()
    }

    /** Leaves the main screen and comes back to it (as after closing a chat opened from it). */
    fun restartMain() {
        val c = controllers.first { it.get() === main }
        c.pause().stop().restart().start().resume()
        settle()
    }

    /** Runs the main looper while the stand-in answers; drawing the window lets slides (the drawer) finish. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (::main.isInitialized) main.window.decorView.let {
            it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
        Thread.sleep(20)
    }

    /** Settles until the condition holds (or gives up after about 12 s). */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(100) { if (condition()) return true; settle(1) }
        return condition()
    }

    fun texts(view: View = main.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view holding the text. */
    fun click(root: View, text: String) {
        var v = find(root, text) ?: throw AssertionError("no '$text' in " + texts(root))
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /** The toolbar's navigation button (the avatar) opens the drawer menu. */
    fun openDrawer() {
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle()
    }

    fun menu(): View = main.findViewById<View>(R.id.menuFragment)!!

    fun nextStarted(): Intent? = shadowOf(main).nextStartedActivity
}
