/*
 * Opens the auth activity and waits for the options destination. It clicks registration and builds
 * RegistrationActivity from the intent that click started, as the system would. Each test fills in
 * the e-mail, checks the policy box and presses next. It then reads either the success view, which
 * leads to the main screen, or the error on the e-mail field. Setup resets the singleton and sets
 * the endpoint before any screen is built.
 */
package com.fensanix.mobile.ui.auth.options

import com.fensanix.agentapp.app.connect.SignedInApp
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.navigation.findNavController
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.agentapp.app.registration.RegistrationActivity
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
import com.fensanix.agentapp.app.R as AppR

/** Registration from the options screen: a new e-mail gets an account and signs in; a known one is refused. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val server = StandInServer()
    private lateinit var registration: Activity

    @Before
    fun openRegistration() {
        // The registration's REST client is a process-wide singleton; one built for an earlier test's application
        // would still follow that application's endpoint setting.
        ApiRest::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = auth.findNavController(R.id.navHostFragment)
        // The registration button lives on the options destination, so the click must wait until
        // navigation settles there.
        waitFor { nav.currentDestination?.id == R.id.options }
        auth.findViewById<View>(R.id.registrationBtn)!!.performClick()
        // The assertion checks the started intent's target before an activity is built from it.
        val intent = shadowOf(auth).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, intent.component?.className)
        registration = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        // Lets the registration screen's startup work, posted to the main looper, run before a
        // test touches its views.
        idle(200)
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * Returns the poll result so tests can assert on it. Idling first runs the work a click queued
     * on the main looper.
     */
    private fun waitFor(done: () -> Boolean): Boolean { idle(100); return SignedInApp.waitFor(done = done) }

    private fun register(email: String) {
        registration.findViewById<EditText>(AppR.id.view_entermail_field)!!.setText(email)
        // The policy box is checked on every call, and next is pressed only after both the e-mail
        // and the box are set.
        registration.findViewById<CheckBox>(AppR.id.acceptPolicyCheckBox)!!.isChecked = true
        registration.findViewById<View>(AppR.id.view_entermail_next)!!.performClick()
    }

    @Test
    fun aNewEmailIsRegisteredAndSignsIn() {
        assertEquals(registration.getString(AppR.string.hint_email), registration.findViewById<EditText>(AppR.id.view_entermail_field)!!.hint.toString())
        assertEquals(registration.getString(AppR.string.label_back), registration.findViewById<View>(AppR.id.toolbar_back)!!.contentDescription)
        register("new.agent@demo.test")
        // The success view is absent from the layout until registration succeeds, so polling for
        // it waits for the server's answer.
        assertTrue(waitFor { registration.findViewById<View>(AppR.id.view_success_progress) != null })
        registration.findViewById<View>(AppR.id.view_success_progress)!!.performClick()
        // Clicking the success view must start MainActivity, and the repository must then report a
        // signed-in user.
        assertTrue(waitFor { shadowOf(registration).nextStartedActivity?.component?.className == MainActivity::class.java.name })
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }

    @Test
    fun aKnownEmailIsRefused() {
        // The server already knows this address, so registration is refused.
        register("anna@demo.test")
        val field = registration.findViewById<EditText>(AppR.id.view_entermail_field)!!
        assertTrue(waitFor { field.error != null })
        assertEquals(registration.getString(AppR.string.Signup_Registration_Failed_InvalidValue), field.error.toString())
        // After a refusal, the success view never appears.
        assertTrue(registration.findViewById<View>(AppR.id.view_success_progress) == null)
    }
}
