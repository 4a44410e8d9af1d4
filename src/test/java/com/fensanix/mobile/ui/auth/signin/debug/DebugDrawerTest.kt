package com.fensanix.mobile.ui.auth.signin.debug

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.preference.ILogProvider
import com.fensanix.mobile.R
import com.fensanix.mobile.network.retrofit.DistrictInterceptor
import com.fensanix.mobile.ui.auth.AuthActivity
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The sign-in screen's debug drawer: server, endpoint region, login history, send logs, clear data. */
@RunWith(RobolectricTestRunner::class)
class DebugDrawerTest {
    private val server = StandInServer()
    /**
     * Reassigned in loginHistorySignsInAgain when a second sign-in screen is opened. drawerView
     * always searches the current one.
     */
    private lateinit var auth: AuthActivity

    @Before
    fun startService() {
        server.start()
        JivoApplication.get().mStorage.endpoint = "http://" + server.hostAndPort()
        auth = openSignIn()
    }

    @After
    fun stopService() = server.shutdown()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * The first 100 ms of idling lets pending main-looper work, such as the click just made, run
     * before polling starts.
     */
    private fun waitFor(done: () -> Boolean): Boolean { idle(100); return SignedInApp.waitFor(done = done) }

    private fun openSignIn(): AuthActivity {
        val activity = SignedInApp.openSignIn().get()
        // The false argument opens the drawer without animation, so its items are laid out after
        // the short idle.
        activity.findViewById<DrawerLayout>(R.id.drawerView)!!.openDrawer(GravityCompat.END, false)
        idle(100)
        return activity
    }

    /** A view of the drawer's list, scrolled into place. */
    private fun <T : View> drawerView(id: Int): T {
        val list = auth.findViewById<RecyclerView>(R.id.debugRecyclerView)!!
        // Rows off screen have no view. Scrolling to each adapter position in turn binds them all,
        // and the first match is returned.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idle(50)
            list.findViewById<T>(id)?.let { return it }
        }
        // Reached only when no position bound the id. The message names the missing resource.
        throw AssertionError("no view " + auth.resources.getResourceEntryName(id) + " in the drawer")
    }

    /**
     * True once MainActivity is started from the given activity before waitFor gives up. Each poll
     * takes one intent off the queue.
     */
    private fun mainScreenOpens(activity: AuthActivity) = waitFor {
        shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name
    }

    @Test
    fun devServerToggles() {
        val button = drawerView<TextView>(R.id.connectToDevBtn)
        assertEquals(auth.getString(R.string.dev_connect_to_dev), button.text.toString())
        // The first click switches to the dev server. The label flips to the production choice and
        // the dev server field shows.
        button.performClick()
        idle(100)
        assertEquals(auth.getString(R.string.dev_connect_to_prod), button.text.toString())
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.devServerView)!!.visibility)
        // The second click switches back: the label returns and the stored dev server is emptied.
        button.performClick()
        idle(100)
        assertEquals(auth.getString(R.string.dev_connect_to_dev), button.text.toString())
        assertEquals("", JivoApplication.get().mStorage.devServer)
    }

    @Test
    fun endpointRegionIsChosen() {
        // The endpoint list is a RecyclerView nested in a drawer row. The idle lets it lay out its
        // own rows.
        val endpoints = drawerView<RecyclerView>(R.id.endpoints)
        idle(100)
        // Child index 1 is the second laid-out row, which the asserts below tie to the "eu"
        // region.
        val second = endpoints.getChildAt(1)
        second.findViewById<View>(R.id.endpoint)!!.performClick()
        idle(100)
        assertEquals("eu", JivoApplication.get().mStorage.endpoint)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.checked)!!.visibility)
        // Only the chosen row shows its check mark; the first row's is gone.
        assertEquals(View.GONE, endpoints.getChildAt(0).findViewById<View>(R.id.checked)!!.visibility)
        // A sign-in now goes to the Europe host (which cannot be reached here): its request is in the auth log.
        auth.findViewById<EditText>(R.id.loginView)!!.setText("boris@demo.test")
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        val europe = "https://api" + DistrictInterceptor.endpoints.getValue("eu").host + "/api/1.0/"
        assertTrue(waitFor { ShadowLog.getLogs().any { it.msg.startsWith("--> POST $europe") } })
    }

    @Test
    fun loginHistorySignsInAgain() {
        auth.findViewById<EditText>(R.id.loginView)!!.setText("boris@demo.test")
        auth.findViewById<EditText>(R.id.passwordView)!!.setText("Passw0rd!")
        auth.findViewById<TextView>(R.id.signInBtn)!!.performClick()
        // A first, typed sign-in puts the account into the login history.
        assertTrue(mainScreenOpens(auth))

        // Later, on a new sign-in screen, the history lists the account and a tap signs in with it.
        auth = openSignIn()
        val history = drawerView<RecyclerView>(R.id.historyView)
        // The history is filled after the screen opens, so its rows are waited for.
        assertTrue(waitFor { history.childCount > 0 })
        val row = history.getChildAt(0)
        assertEquals("boris@demo.test", row.findViewById<TextView>(R.id.loginView)!!.text.toString())
        // Tapping the row signs in without anything typed into the form.
        row.performClick()
        assertTrue(mainScreenOpens(auth))
    }

    @Test
    fun logsAreSentByMail() {
        drawerView<View>(R.id.sendLogsBtn).performClick()
        val sent = shadowOf(auth).nextStartedActivity
        // The button may start a chooser wrapping the mail intent, or the mail intent directly.
        // Either way the inner send intent is unwrapped.
        val mail = if (sent.action == Intent.ACTION_CHOOSER) sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else sent
        assertEquals(Intent.ACTION_SEND, mail.action)
        // EXTRA_STREAM carries the log attachment.
        assertTrue(mail.hasExtra(Intent.EXTRA_STREAM))
        // The provider's send without a screen starts the mail chooser from the application, in a task of its own.
        JivoApplication.get().getProvider(ILogProvider::class.java).sendLogViaEmail()
        // With no activity involved, the start is recorded on the application's shadow, not the
        // screen's.
        val fromApp = shadowOf(JivoApplication.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, fromApp.action)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        assertTrue(fromApp.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(Intent.ACTION_SEND, fromApp.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun appDataIsCleared() {
        val button = drawerView<View>(R.id.clearDataBtn)
        button.performClick()
        // The activity's package manager records what its activity manager cleared.
        val packages = Shadow.extract<ShadowApplicationPackageManager>(button.context.packageManager)
        assertTrue(auth.packageName in packages.clearedApplicationUserDataPackages)
    }
}
