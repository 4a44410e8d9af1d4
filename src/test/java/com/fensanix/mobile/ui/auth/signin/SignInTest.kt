package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private val server = StandInServer()

    @Before
    fun startService() {
        server.start()
        // This is set before any sign-in screen exists, so the form's requests go to the server
        // that has just started.
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
    }

    @After
    fun stopService() = server.shutdown()

    /**
     * Written by signIn's polling loop. It holds MainActivity's start intent after a successful
     * sign-in and null otherwise.
     */
    private var mainIntent: android.content.Intent? = null

    private fun signIn(login: String, password: String): Activity {
        val auth = SignedInApp.openSignIn().get()
        auth.findViewById<EditText>(R.id.loginView)!!.setText(login)
        auth.findViewById<EditText>(R.id.passwordView)!!.setText(password)
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        SignedInApp.waitFor {
            // nextStartedActivity takes the intent off the recorded queue, so it must be kept at
            // the moment it is seen. A poll that finds no intent, or some other activity, sets
            // this back to null.
            mainIntent = shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            // The wait ends on either outcome: the main screen started or a non-blank error.
            // waitFor's result is not checked here, so a timeout shows up as a failing assertion
            // in the caller.
            mainIntent != null || auth.findViewById<TextView>(R.id.errorView)!!.text.isNotBlank()
        }
        return auth
    }

    /** Reached from the options screen's "Sign in", the form shows every control on screen, with its text or hint. */
    @Test
    fun theFormShowsEveryControlOnScreen() {
        val auth = SignedInApp.openSignIn().get()
        // Every control on the form, including the three provider buttons. Each one is checked for
        // visibility below.
        val ids = listOf(R.id.backBtn, R.id.loginView, R.id.passwordView, R.id.recoverBtn, R.id.signInBtn, R.id.sberBtn, R.id.googleBtn, R.id.vkBtn)
        for (id in ids) {
            val view = auth.findViewById<View>(id)!!
            // The message is the resource entry name, so a failure names the control. isShown
            // needs every ancestor visible, and getGlobalVisibleRect is false when the view lies
            // wholly outside the window.
            assertTrue(auth.resources.getResourceEntryName(id), view.isShown && view.getGlobalVisibleRect(Rect()))
        }
        assertEquals(listOf(auth.getString(R.string.label_sign_in_by_zaltafen)), SignedInApp.texts(auth.findViewById(R.id.sberBtn)!!))
        assertEquals(listOf(auth.getString(R.string.label_sign_in_by_google)), SignedInApp.texts(auth.findViewById(R.id.googleBtn)!!))
        assertEquals(auth.getString(R.string.hint_email), auth.findViewById<EditText>(R.id.loginView)!!.hint.toString())
        val passwordHint = auth.findViewById<TextInputLayout>(R.id.passwordHint)!!
        // The password field must be the EditText wrapped by this TextInputLayout, because the
        // hint is read from the layout.
        assertSame(auth.findViewById(R.id.passwordView), passwordHint.editText)
        assertEquals(auth.getString(R.string.hint_password), passwordHint.hint.toString())
        // The password is masked.
        assertTrue(auth.findViewById<EditText>(R.id.passwordView)!!.transformationMethod is PasswordTransformationMethod)
        assertEquals(auth.getString(R.string.label_back), auth.findViewById<View>(R.id.backBtn)!!.contentDescription)
    }

    /** A service that cannot be reached gives the connection error, not the resolver's message. */
    @Test
    fun anUnknownHostShowsTheConnectionError() {
        // The .invalid top-level domain is reserved and never resolves, so the lookup fails. This
        // overrides the endpoint set in startService.
        JivoApplication.get().mStorage.endpoint = "http://stand-in.invalid"
        val auth = signIn("anna@demo.test", "Passw0rd!")
        assertEquals(auth.getString(R.string.Me_Connection_TechnicalError), auth.findViewById<TextView>(R.id.errorView)!!.text.toString())
    }

    @Test
    fun seededAgentSignsInAndTheMainScreenOpens() {
        val auth = signIn("anna@demo.test", "Passw0rd!")
        // On success the sign-in screen finishes after handing over to the main screen.
        assertTrue(auth.isFinishing)
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
        // mainIntent is non-null here, because signIn stopped only once MainActivity was started
        // or an error appeared.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // Gives the main screen a second of looper time. Without it, a hand-back to sign-in would
        // not have run yet.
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
        // The empty password is caught and reported in the error view.
        val auth = signIn("anna@demo.test", "")
        assertEquals(auth.getString(R.string.Auth_Password_Empty), auth.findViewById<TextView>(R.id.errorView)!!.text.toString())
    }
}
