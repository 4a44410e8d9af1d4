package com.fensanix.agentapp.app.telephony

import android.app.Activity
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An agent whose site has no telephony set up, at the dial pad, and at the banner that a call leads to after the process was killed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class, shadows = [RecordingJobScheduler::class])
class CallBannerTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = SignedInApp.signInAndOpenMain("dina@other.test")
    }

    @Test
    fun placingACallLeadsToOnboardingThatMailsTheInstructions() {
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
        val controller = SignedInApp.open(CallBannerActivity::class.java, banner)
        var screen: Activity = controller.get()
        val email = screen.findViewById<EditText>(R.id.frag_call_advert_email)
        idleUntil { email?.text?.toString() == "dina@other.test" }
        fun shown(vararg texts: Int) = SignedInApp.texts(screen.window.decorView).containsAll(texts.map { screen.getString(it) })
        assertTrue(shown(R.string.Call_Banner_Initial_Header, R.string.Call_Banner_Initial_Subtitle, R.string.Signup_Congratulations_SendInstructions))
        // The process is killed at the banner: a new activity and view models; only the saved state is left.
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        screen = Robolectric.buildActivity(CallBannerActivity::class.java, banner).setup(state).get()
        idleUntil { screen.findViewById<EditText>(R.id.frag_call_advert_email)?.text?.toString() == "dina@other.test" }
        screen.findViewById<View>(R.id.frag_call_advert_next)!!.performClick()
        idleUntil { screen.findViewById<View>(R.id.frag_call_advert_email) == null }
        assertTrue(shown(R.string.Call_Banner_End_Header, R.string.Call_Banner_End_Subtitle))
        assertEquals(listOf("2:dina@other.test"), standIn.server.instructionMails())
    }
}
