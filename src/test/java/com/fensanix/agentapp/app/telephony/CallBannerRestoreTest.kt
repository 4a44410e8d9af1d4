package com.fensanix.agentapp.app.telephony

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.push.RecordingJobScheduler
import com.fensanix.agentapp.app.push.idleUntil
import com.fensanix.agentapp.app.telephony.banner.CallBannerActivity
import com.fensanix.mobile.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An agent whose site has no telephony set up, at the onboarding banner that a call leads to, after the process was killed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class CallBannerRestoreTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = SignedInApp.signInAndOpenMain("dina@other.test")
    }

    @Test
    fun theBannerRestoredAfterTheProcessWasKilledStillMailsTheInstructions() {
        shadowOf(main).clickMenuItem(com.fensanix.mobile.R.id.action_call)
        val dialer = SignedInApp.open(CallActivity::class.java, shadowOf(main).nextStartedActivity).get()
        idleUntil { dialer.findViewById<View>(R.id.dialpad_view)?.isShown == true }
        dialer.findViewById<View>(R.id.five)!!.performClick()
        var banner: Intent? = null
        // Until the site's telephony state is known the call is refused for other reasons.
        idleUntil {
            dialer.findViewById<View>(R.id.view_call_accept)!!.performClick()
            // The banner is started with the main screen under it.
            banner = generateSequence { shadowOf(dialer).nextStartedActivity }.firstOrNull { it.component?.className == CallBannerActivity::class.java.name }
            banner != null
        }
        val state = Bundle()
        SignedInApp.open(CallBannerActivity::class.java, banner).saveInstanceState(state).pause().stop().destroy()
        // A new process: a new activity and view models; only the saved state is left.
        val restored = Robolectric.buildActivity(CallBannerActivity::class.java, banner).setup(state)
        val screen = restored.get()
        idleUntil { screen.findViewById<EditText>(R.id.frag_call_advert_email)?.text?.toString() == "dina@other.test" }
        screen.findViewById<View>(R.id.frag_call_advert_next)!!.performClick()
        idleUntil { screen.findViewById<View>(R.id.frag_call_advert_email) == null }
        assertEquals(listOf("2:dina@other.test"), standIn.server.instructionMails())
        restored.pause().stop().destroy()
    }
}
