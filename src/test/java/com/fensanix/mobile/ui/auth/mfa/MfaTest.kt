/*
 * Each test begins in setup with a password sign-in for an account that has two-factor sign-in,
 * which leads the navigation graph to the mfa destination. The tests then enter codes or follow
 * the recovery link. They read the outcome from three places: the activity the auth screen starts,
 * the auth repository's login state and the error on the code field. The local waitFor idles the
 * main looper first and then polls.
 */
package com.fensanix.mobile.ui.auth.mfa

import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.auth.signin.NavigationSpan
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** carla@demo.test has two-factor sign-in: her password leads to the code screen, then to the main screen. */
@RunWith(RobolectricTestRunner::class)
class MfaTest {
    private val server = StandInServer()
    /**
     * Set in setup and shared by every test.
     */
    private lateinit var auth: AuthActivity
    private lateinit var nav: NavController

    @Before
    fun signInWithPassword() {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        auth = SignedInApp.openSignIn().get()
        nav = auth.findNavController(R.id.navHostFragment)
        auth.findViewById<EditText>(R.id.loginView)!!.setText("carla@demo.test")
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        // Setup does not assert that this wait succeeded. theCodeSignsIn checks the destination,
        // while the other tests rely on the mfa views being present.
        waitFor { nav.currentDestination?.id == R.id.mfa }
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Idling 100 ms first lets work already posted to the main looper run before polling starts,
     * such as the navigation a click triggers.
     */
    private fun waitFor(done: () -> Boolean) { idle(100); SignedInApp.waitFor(done = done) }

    /**
     * Keeps the result of the last poll, so a timeout yields false. A wrong code therefore costs
     * the full wait. nextStartedActivity consumes each intent it returns, so each poll sees only
     * newly started activities.
     */
    private fun mainScreenOpens(): Boolean {
        var opened = false
        waitFor {
            opened = shadowOf(auth).nextStartedActivity?.component?.className == MainActivity::class.java.name
            opened
        }
        return opened
    }

    private fun enterCode(code: String) {
        auth.findViewById<EditText>(R.id.code)!!.setText(code)
        // Idling between setting the text and clicking lets any main-looper reaction to the text
        // change run first.
        idle(100)
        auth.findViewById<TextView>(R.id.accept)!!.performClick()
    }

    @Test
    fun theCodeSignsIn() {
        assertEquals(R.id.mfa, nav.currentDestination?.id)
        assertEquals(auth.getString(R.string.Auth_Mfa_Title), auth.findViewById<TextView>(R.id.header)!!.text.toString())
        assertEquals(auth.getString(R.string.Auth_Mfa_Description), auth.findViewById<TextView>(R.id.description)!!.text.toString())
        val codeLayout = auth.findViewById<TextInputLayout>(R.id.codeLayout)!!
        // assertSame proves that the field found by id is the one the layout wraps, so the hint
        // and error checked on the layout belong to that field.
        assertSame(auth.findViewById(R.id.code), codeLayout.editText)
        assertEquals(auth.getString(R.string.hint_code), codeLayout.hint.toString())
        assertEquals(auth.getString(R.string.label_back), auth.findViewById<View>(R.id.back)!!.contentDescription)
        enterCode("123456")
        assertTrue(mainScreenOpens())
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndStays() {
        // The server rejects 000000, while it accepts the 123456 used in the test above.
        enterCode("000000")
        assertFalse(mainScreenOpens())
        assertEquals(R.id.mfa, nav.currentDestination?.id)
        assertFalse(JivoApplication.get().authRepository.isLoggedIn)
        // The error is read from the wrapping TextInputLayout, not from the EditText.
        assertEquals(auth.getString(R.string.RecoverConfirm_Error_WrongCode), auth.findViewById<TextInputLayout>(R.id.codeLayout)!!.error.toString())
    }

    @Test
    fun aRecoveryCodeSignsIn() {
        val recovery = auth.findViewById<TextView>(R.id.recovery)!!
        // The recovery text carries a NavigationSpan, and clicking the first one navigates to
        // mfaRecovery; the widget is passed as the clicked view.
        val link = (recovery.text as Spanned).getSpans(0, recovery.text.length, NavigationSpan::class.java).first()
        link.onClick(recovery)
        waitFor { nav.currentDestination?.id == R.id.mfaRecovery }
        assertEquals(R.id.mfaRecovery, nav.currentDestination?.id)
        assertEquals(auth.getString(R.string.Auth_Mfa_Recovery_Title), auth.findViewById<TextView>(R.id.header)!!.text.toString())
        assertEquals(auth.getString(R.string.Auth_Mfa_Recovery_Description), auth.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals(auth.getString(R.string.label_back), auth.findViewById<View>(R.id.back)!!.contentDescription)
        val codeLayout = auth.findViewById<TextInputLayout>(R.id.codeLayout)!!
        assertSame(auth.findViewById(R.id.code), codeLayout.editText)
        assertEquals(auth.getString(R.string.hint_code), codeLayout.hint.toString())
        enterCode("rec-0000-0000")
        // The code check is asynchronous, so the test polls for the error before reading it.
        waitFor { codeLayout.error != null }
        assertEquals(auth.getString(R.string.RecoverConfirm_Error_WrongCode), codeLayout.error.toString())
        // The same field then takes a valid recovery code; the earlier error does not block a
        // retry.
        enterCode("rec-1111-2222")
        assertTrue(mainScreenOpens())
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }
}
