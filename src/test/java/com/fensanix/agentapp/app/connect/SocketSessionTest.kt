package com.fensanix.agentapp.app.connect

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.connect.SignedInApp.texts
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.network.net.socket.ApiSocket
import com.fensanix.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The socket session: login after sign-in, resume 3 s after the network drops it (the dropped socket's late end leaves the
 * new one in place), closed by signing out.
 */
@RunWith(RobolectricTestRunner::class)
class SocketSessionTest {
    @get:Rule val standIn = StandInRule()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theSessionLogsInResumesAfterADropAndEndsOnSignOut() {
        val main = SignedInApp.signInAndOpenMain("anna@demo.test")
        val app = JivoApplication.get()
        val session = app.loginInfo!!.jv_sess_id
        assertTrue(ApiSocket.isActive())

        // The network drops silently: the socket's keep-alive ping (every 12 s) gets no answer within 3 s.
        standIn.server.dropSockets()
        assertTrue(waitFor(30) { !ApiSocket.isActive() })
        // Nothing before 3 s ...
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        Thread.sleep(300)
        assertFalse(ApiSocket.isActive())
        // ... then the socket opens again and resumes the same session: the visitor's new message arrives. The network
        // under the old socket comes back only now, and with it the answer to the app's close of that socket.
        assertTrue(waitFor { ApiSocket.isActive() })
        standIn.server.restoreSockets()
        standIn.server.clientWrites(1, 1002, "Hello again")
        assertTrue(waitFor(30) { "Hello again" in texts(main.window.decorView) })
        assertEquals(session, app.loginInfo?.jv_sess_id)
        // The old socket's end leaves the new one in place: the agent going away reaches the service over it.
        SignedInApp.described(main.findViewById<Toolbar>(R.id.toolbar)!!, main.getString(R.string.label_presence_switch)).single().performClick()
        assertTrue(waitFor { standIn.server.agent(1, 1)!!.get("agent_state_id").asLong == 2L })

        // Sign out from the menu: the socket closes and stays closed.
        main.findViewById<DrawerLayout>(R.id.drawer)!!.openDrawer(GravityCompat.START, false)
        val logout = { find(main.findViewById(R.id.menuFragment)!!, main.getString(R.string.Menu_Logout)) }
        assertTrue(waitFor { logout() != null })
        (logout()!!.parent as View).performClick()
        assertTrue(waitFor { !app.authRepository.isLoggedIn && !ApiSocket.isActive() })
        waitFor(4) { false }
        assertFalse(ApiSocket.isActive())
    }
}
