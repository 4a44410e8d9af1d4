/*
 * Signs in through the sign-in screen against the local server, then launches the main activity
 * from the intent that sign-in started. It finds the logout row in the drawer's menu list and
 * clicks it. The helpers poll through SignedInApp.waitFor while idle advances Robolectric's main
 * looper. The test then expects three things: the auth activity started, the session ended and the
 * main screen finishing.
 */
package com.fensanix.mobile.ui.auth

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Signing out from the main screen's menu returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    private val server = StandInServer()

    @Before
    fun startService() {
        // The legacy REST client is a process-wide singleton; one built for an earlier test's application would still
        // follow that application's endpoint setting.
        ApiRest::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Polls until next returns a non-null value and returns that value. On timeout it returns
     * null, which callers turn into a failure with !!.
     */
    private fun <T> waitFor(next: () -> T?): T? {
        var value: T? = null
        SignedInApp.waitFor { next()?.also { value = it } != null }
        return value
    }

    private fun signIn(): Intent {
        val auth = SignedInApp.openSignIn().get()
        auth.findViewById<EditText>(R.id.loginView)!!.setText("anna@demo.test")
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        // Only a started intent aimed at MainActivity counts, and other intents are ignored. The
        // intent is returned so the test launches the main screen from it, as the system would.
        return waitFor { shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }!!
    }

    /**
     * Finds the row whose own TextView text, or a nested one, equals title. Only rows currently
     * laid out as children are searched, so rows off screen are missed.
     */
    private fun menuItem(menu: RecyclerView, title: String): View? =
        (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { row ->
            fun texts(v: View): List<String> = when (v) {
                is TextView -> listOf(v.text.toString())
                is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else -> emptyList()
            }
            title in texts(row)
        }

    @Test
    fun signingOutReturnsToSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        // Advances the main looper by one second so the main screen's posted startup work runs
        // before the drawer opens.
        idle(1000)
        // The drawer opens without animation, so its menu is laid out without waiting for a
        // transition.
        main.findViewById<DrawerLayout>(R.id.drawer)!!.openDrawer(GravityCompat.START, false)
        idle(200)
        val menu = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        val logout = main.getString(R.string.Menu_Logout)
        val row = waitFor {
            // Each attempt scrolls to the last item, because the logout row may lie past the
            // visible rows and menuItem sees only laid-out children.
            menu.scrollToPosition(menu.adapter!!.itemCount - 1)
            menuItem(menu, logout)
        }!!
        row.performClick()
        val next = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AuthActivity::class.java.name } }
        assertTrue(next != null)
        assertFalse(JivoApplication.get().authRepository.isLoggedIn)
        // After signing out, the main activity finishes itself.
        assertTrue(main.isFinishing)
    }
}
