package com.fensanix.mobile.ui.auth.signin

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R as AR
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.network.net.ApiRest
import com.fensanix.agentapp.app.password_recover.PasswordRecoveryActivity
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind
import com.fensanix.mobile.R
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Password recovery from sign-in, with the code page attached and bound again. */
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryReattachTest {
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
    fun theCodePageWorksWhenItIsAttachedAgainAndBoundAgain() {
        val auth = SignedInApp.openSignIn().get()
        auth.findViewById<EditText>(R.id.loginView)!!.setText("boris@demo.test")
        auth.findViewById<TextView>(R.id.recoverBtn)!!.performClick()
        val recovery = Robolectric.buildActivity(PasswordRecoveryActivity::class.java, shadowOf(auth).nextStartedActivityForResult.intent).setup().get()
        idle(200)
        recovery.findViewById<View>(AR.id.view_password_recover_restore_btn)!!.performClick()
        waitFor { recovery.findViewById<EditText>(AR.id.view_password_recover_code) != null }
        // The page is taken out and put back, then bound again, as the page tells its callers to do.
        val root = recovery.findViewById<ViewGroup>(AR.id.act_content_root)!!
        val code = recovery.findViewById<EditText>(AR.id.view_password_recover_code)!!
        val page = generateSequence<View>(code) { it.parent as? View }.first { it.parent === root }
        root.removeView(page)
        root.addView(page)
        (page as ViewModelOwnerBind).bind(recovery)
        code.setText(server.restoreCode("boris@demo.test"))
        page.findViewById<EditText>(AR.id.view_password_recover_pass1)!!.setText("N3wSecret!x")
        page.findViewById<View>(AR.id.view_password_recover_restore_btn)!!.performClick()
        assertTrue(SignedInApp.waitFor { recovery.findViewById<View>(AR.id.view_password_recover_login_btn) != null })
    }
}
