package com.fensanix.mobile.ui.auth.signin

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Sign-in through Google, VK and the vendor sign-in: their SDKs are stand-ins, the app's side runs up to them and
 * signs in with their answer against the stand-in service (boris@demo.test is linked to Google, VK and zaltafen).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    private val server = StandInServer()
    private lateinit var controller: ActivityController<AuthActivity>
    private lateinit var auth: AuthActivity

    @Before
    fun openSignIn() {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        controller = SignedInApp.openSignIn()
        auth = controller.get()
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun waitFor(done: () -> Boolean): Boolean { idle(100); return SignedInApp.waitFor(done = done) }

    private fun mainScreenOpens() = waitFor {
        shadowOf(auth).nextStartedActivity?.component?.className == MainActivity::class.java.name
    }

    @Test
    fun googleAccountSignsIn() {
        auth.findViewById<android.view.View>(R.id.googleBtn)!!.performClick()
        val request = shadowOf(auth).nextStartedActivityForResult.intent
        // What Google's sign-in screen hands back for the chosen account.
        val account = GoogleSignInAccount.zaa(
            "1", "google-id-token", "boris@demo.test", "Boris", null, null, null, 0L, "1", emptySet()
        )
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(auth).receiveResult(request, Activity.RESULT_OK, answer)
        assertTrue(mainScreenOpens())
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }

    @Test
    fun vkFastLoginSignsIn() {
        // The application sets up the VK SDK in the background when it starts.
        assertTrue(waitFor { SuperappKit.config?.app === JivoApplication.get() })
        // The VK SDK hands its silent token to the app's exchanger from its own thread and waits for the answer.
        fun exchange(uuid: String): VkSilentTokenExchanger.Result? {
            var result: VkSilentTokenExchanger.Result? = null
            val sdk = thread {
                result = SuperappKit.config!!.silentTokenExchanger!!.exchangeSilentToken(
                    SilentAuthInfo(uuid, "silent-token", "42"), null, SilentAuthSource.FAST_LOGIN
                )
            }
            waitFor { !sdk.isAlive }
            return result
        }
        // A VK user linked to no agent first; then, on the same screen, boris's VK account.
        assertTrue(exchange("vk-nobody-uuid") is VkSilentTokenExchanger.Result.Error)
        val result = exchange("vk-boris-uuid")
        assertTrue("VK SDK got $result", result is VkSilentTokenExchanger.Result.Success)
        assertTrue(mainScreenOpens())
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
    }

    @Test
    fun vendorSignInIgnoresAnAnswerWithoutStateAndSignsInTheLinkedAccount() {
        // The e-mail field holds another address, which is not the vendor account's login.
        auth.findViewById<EditText>(R.id.loginView)!!.setText("lena.k@vendor.test")
        auth.findViewById<android.view.View>(R.id.sberBtn)!!.performClick()
        var link: Intent? = null
        waitFor { link = shadowOf(auth).nextStartedActivity; link != null }
        val answer = link!!.data!!
        assertEquals("jivo", answer.scheme)
        // An answer that lacks the state this sign-in started with is ignored.
        val withoutState = answer.buildUpon().clearQuery()
            .appendQueryParameter("code", answer.getQueryParameter("code"))
            .appendQueryParameter("nonce", answer.getQueryParameter("nonce")).build()
        controller.newIntent(Intent(link).setData(withoutState))
        assertFalse(mainScreenOpens())
        // The vendor app's own answer: its account is linked to boris, who signs in.
        controller.newIntent(link)
        assertTrue(mainScreenOpens())
        assertTrue(JivoApplication.get().authRepository.isLoggedIn)
        // The sign-in screen's history (its end drawer) keeps the vendor sign-in without a login, as the vendor sign-up.
        val again = SignedInApp.openSignIn().get()
        again.findViewById<DrawerLayout>(R.id.drawerView)!!.openDrawer(GravityCompat.END, false)
        var history: RecyclerView? = null
        assertTrue(waitFor { history = again.findViewById(R.id.historyView); history?.isShown == true && history!!.childCount > 0 })
        assertEquals(listOf(""), (0 until history!!.childCount).map { history!!.getChildAt(it).findViewById<TextView>(R.id.loginView)!!.text.toString() })
    }
}
