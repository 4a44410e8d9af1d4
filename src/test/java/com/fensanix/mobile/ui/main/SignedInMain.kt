package com.fensanix.mobile.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.standin.StandInServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test helper on top of [SignedInApp]: the stand-in service, an agent signed in, and the main screen's drawer and lists. */
class SignedInMain {
    val server = StandInServer()
    lateinit var main: MainActivity

    fun start(login: String = "anna@demo.test"): MainActivity {
        server.start()
        // Each test has a new Application, but androidx.startup remembers (statically) what it initialised in an
        // earlier test: forgotten here, its provider initialises the process lifecycle and the SDKs for this one.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        SignedInApp.pointAt(server)
        // Should the provider have come up before the reset, its initializers are run for this app here.
        androidx.startup.AppInitializer.getInstance(JivoApplication.get()).initializeComponent(jivo.sdk.FirebaseJivoSdkInitializer::class.java)
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        shadowOf(JivoApplication.get()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        main = SignedInApp.signInAndOpenMain(login)
        settle()
        return main
    }

    /** Closes the activities and the socket (see [SignedInApp.finish]), then the stand-in. */
    fun stop() {
        SignedInApp.finish()
        server.shutdown()
    }

    /** Leaves the main screen and comes back to it (as after closing a chat opened from it). */
    fun restartMain() {
        SignedInApp.controllerOf(main).pause().stop().restart().start().resume()
        settle()
    }

    /** Runs the main looper while the stand-in answers; drawing the window lets slides (the drawer) finish. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        draw()
        Thread.sleep(20)
    }

    private fun draw() {
        if (::main.isInitialized) main.window.decorView.let {
            it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
    }

    /** Settles until the condition holds (or gives up after about 12 s). */
    fun waitFor(condition: () -> Boolean): Boolean = waitFor(12, condition)

    /** Settles until the condition holds (or gives up after about [seconds]). */
    fun waitFor(seconds: Int, condition: () -> Boolean): Boolean = SignedInApp.waitFor(seconds) { draw(); condition() }

    fun texts(view: View = main.window.decorView): List<String> = SignedInApp.texts(view)

    /** Clicks the nearest clickable view holding the text. */
    fun click(root: View, text: String) {
        var v: View = ChatScreen.find(root, text) ?: throw AssertionError("no '$text' in " + texts(root))
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /** The toolbar's navigation button (the avatar), found by its description, opens the drawer menu. */
    fun openDrawer() {
        SignedInApp.described(main.findViewById<Toolbar>(R.id.toolbar)!!, main.getString(R.string.mainscr_menu_open)).single().performClick()
        settle()
    }

    fun menu(): View = main.findViewById<View>(R.id.menuFragment)!!

    fun nextStarted(): Intent? = shadowOf(main).nextStartedActivity
}
