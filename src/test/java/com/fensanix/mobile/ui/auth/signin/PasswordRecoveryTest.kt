package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.agentapp.app.password_recover.PasswordRecoveryActivity
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind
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

/** Password recovery from sign-in: a code is mailed, a new password is set (on a code page attached and bound again), and sign-in goes on with it. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest {
    private val server = StandInServer()

    @Before
    fun startService() {
        // The recovery screen's REST client is a process-wide singleton; one built for an earlier test's application
        // would still follow that application's endpoint setting.
        ApiRest::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun waitFor(done: () -> Boolean) { idle(100); SignedInApp.waitFor(done = done) }

    @Test
    fun aMailedCodeSetsANewPasswordAndSignsIn() {
        val auth = SignedInApp.openSignIn().get()
        auth.findViewById<EditText>(R.id.loginView)!!.setText("boris@demo.test")
        auth.findViewById<TextView>(R.id.recoverBtn)!!.performClick()
        val request = shadowOf(auth).nextStartedActivityForResult.intent
        assertEquals(PasswordRecoveryActivity::class.java.name, request.component?.className)

        val controller = Robolectric.buildActivity(PasswordRecoveryActivity::class.java, request).setup()
        val recovery = controller.get()
        idle(200)
        // The login typed on sign-in is filled in; the code goes to that address.
        assertEquals("boris@demo.test", recovery.findViewById<EditText>(com.fensanix.agentapp.app.R.id.view_password_recover_input)!!.text.toString())
        assertEquals(recovery.getString(R.string.hint_email), recovery.findViewById<EditText>(com.fensanix.agentapp.app.R.id.view_password_recover_input)!!.hint.toString())
        assertEquals(listOf(recovery.getString(R.string.label_send_code)), SignedInApp.texts(recovery.findViewById(com.fensanix.agentapp.app.R.id.view_password_recover_restore_btn)!!))
        recovery.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.view_password_recover_restore_btn)!!.performClick()
        waitFor { recovery.findViewById<EditText>(com.fensanix.agentapp.app.R.id.view_password_recover_code) != null }
        // The code and the new password each sit in their layout, which shows the hint; the new password is hidden.
        val codeHolder = recovery.findViewById<TextInputLayout>(com.fensanix.agentapp.app.R.id.view_password_recover_code_holder)!!
        assertSame(recovery.findViewById(com.fensanix.agentapp.app.R.id.view_password_recover_code), codeHolder.editText)
        assertEquals(recovery.getString(R.string.hint_view_password_recover_code), codeHolder.hint.toString())
        val passwordHolder = recovery.findViewById<TextInputLayout>(com.fensanix.agentapp.app.R.id.view_password_recover_pass1_holder)!!
        assertSame(recovery.findViewById(com.fensanix.agentapp.app.R.id.view_password_recover_pass1), passwordHolder.editText)
        assertEquals(recovery.getString(R.string.hint_view_password_recover_pass1), passwordHolder.hint.toString())
        assertTrue(passwordHolder.editText!!.transformationMethod is PasswordTransformationMethod)
        assertEquals(listOf(recovery.getString(R.string.Personal_ChangePassword_Action)), SignedInApp.texts(recovery.findViewById(com.fensanix.agentapp.app.R.id.view_password_recover_restore_btn)!!))
        // The code page is taken out and put back, then bound again, as the page tells its callers to do.
        val root = recovery.findViewById<android.view.ViewGroup>(com.fensanix.agentapp.app.R.id.act_content_root)!!
        val page = generateSequence<android.view.View>(passwordHolder) { it.parent as? android.view.View }.first { it.parent === root }
        root.removeView(page)
        root.addView(page)
        (page as ViewModelOwnerBind).bind(recovery)
        val code = server.restoreCode("boris@demo.test")
        recovery.findViewById<EditText>(com.fensanix.agentapp.app.R.id.view_password_recover_code)!!.setText(code)
        recovery.findViewById<EditText>(com.fensanix.agentapp.app.R.id.view_password_recover_pass1)!!.setText("N3wSecret!x")
        recovery.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.view_password_recover_restore_btn)!!.performClick()
        waitFor { recovery.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.view_password_recover_login_btn) != null }
        recovery.findViewById<android.view.View>(com.fensanix.agentapp.app.R.id.view_password_recover_login_btn)!!.performClick()
        idle(200)
        assertTrue(recovery.isFinishing)
        val result = shadowOf(recovery)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // Back on sign-in, the returned credentials sign in with the new password.
        shadowOf(auth).receiveResult(request, result.resultCode, result.resultIntent)
        var main = false
        waitFor {
            main = shadowOf(auth).nextStartedActivity?.component?.className == MainActivity::class.java.name
            main
        }
        assertTrue(main)
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }
}
