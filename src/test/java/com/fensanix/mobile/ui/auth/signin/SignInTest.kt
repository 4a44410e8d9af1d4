package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Sign-in with e-mail and password against the stand-in service, which the endpoint setting points at. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = StandInServer()

    @Before
    fun startService() {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
    }

    @After
    fun stopService() = server.shutdown()

    private var mainIntent: android.content.Intent? = null

    private fun signIn(login: String, password: String): Activity {
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        if (nav.currentDestination?.id != R.id.signIn) nav.navigate(R.id.signIn)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText(password)
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val next = shadowOf(auth).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) { mainIntent = next; return auth }
            Thread.sleep(20)
        }
        return auth
    }

    @Test
    fun seededAgentSignsInAndTheMainScreenOpens() {
        val auth = signIn("anna@demo.test", "Passw0rd!")
        assertTrue(auth.isFinishing)
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Signed in, the main screen stays instead of handing over to sign-in again.
        assertTrue(!main.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val auth = signIn("anna@demo.test", "wrong")
        assertTrue(!JivoApplication.get().authRepository.isLoggedIn)
        assertEquals(auth.getString(R.string.Me_Connection_BadCredentials), auth.findViewById<TextView>(R.id.errorView)!!.text.toString())
    }

    @Test
    fun emptyPasswordIsRefused() {
        val auth = signIn("anna@demo.test", "")
        assertEquals(auth.getString(R.string.Auth_Password_Empty), auth.findViewById<TextView>(R.id.errorView)!!.text.toString())
    }
}
