package com.fensanix.mobile.ui.auth

import android.content.Intent
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The program starts from its manifest: the launcher hands over to sign-in, whose splash picks the next screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DeviceOrderApplication::class)
class ProgramStartTest {
    private val server = StandInServer()

    /** The stand-in service runs beside the program, which reaches it through its endpoint setting. */
    @Before
    fun startService() {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
    }

    /** The screens a start opened; closed after each test, as the process lifecycle counts them. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stopService() {
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        SignedInApp.finish()
        server.shutdown()
    }

    private fun startAndWaitForSplash(): Int? {
        val app = JivoApplication.get()
        screens.add(Robolectric.buildActivity(MainActivity::class.java).setup())
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component?.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, next).setup().also { screens.add(it) }.get()
        val nav = auth.findNavController(R.id.navHostFragment)
        repeat(50) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (nav.currentDestination?.id != R.id.splash) return show(auth.window.decorView, nav.currentDestination?.id)
            // The splash's 500 ms run no quicker than on a device, where the saved account is read meanwhile.
            Thread.sleep(100)
        }
        return show(auth.window.decorView, nav.currentDestination?.id)
    }

    /** What the start command shows: the screen's texts, and a screenshot in app/target/screen.png. */
    private fun show(root: View, destination: Int?): Int? {
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("Screen: " + root.resources.getResourceEntryName(destination ?: 0) + " " + texts(root))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return destination
    }

    @Test
    fun withoutSavedAccountTheOptionsScreenOpens() {
        assertEquals(R.id.options, startAndWaitForSplash())
    }

    @Test
    fun withSavedAccountTheSignInScreenOpens() {
        runBlocking {
            JivoApplication.get().mAppDatabase.accountDao()
                .insert(DbAccount("anna@demo.test", "", "jivo", false, "", 1_000L))
        }
        assertEquals(R.id.signIn, startAndWaitForSplash())
    }

    /** Signed in with a seeded agent, the main screen shows the agent's chats (here the inbox). */
    @Test
    fun signedInTheMainScreenShowsTheAgentsChats() {
        SignedInApp.pointAt(server)
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        SignedInApp.waitFor { "Maria Petrova" in SignedInApp.texts(main.window.decorView) }
        show(main.window.decorView, R.id.contactCenter)
        assertTrue("Maria Petrova" in SignedInApp.texts(main.window.decorView))
    }
}
