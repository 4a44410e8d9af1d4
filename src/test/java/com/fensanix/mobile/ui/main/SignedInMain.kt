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

    fun start(login: String = "anna@demo.test"): MainActivity {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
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
        main = Robolectric.buildActivity(MainActivity::class.java, intent!!).setup().get()
        settle()
        return main
    }

    fun stop() = server.shutdown()

    /** Runs the main looper while the stand-in answers; drawing the window lets slides (the drawer) finish. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (::main.isInitialized) main.window.decorView.let {
            it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
        Thread.sleep(20)
    }

    /** Settles until the condition holds (or gives up after about 6 s). */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(50) { if (condition()) return true; settle(1) }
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
