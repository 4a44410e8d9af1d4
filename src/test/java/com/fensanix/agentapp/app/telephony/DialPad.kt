package com.fensanix.agentapp.app.telephony

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.view.View
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.open
import com.fensanix.agentapp.app.push.callSoundsPlayable
import com.fensanix.standin.StandInServer
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** anna (site 1 has telephony) at the dial pad behind the main screen's call item. */
object DialPad {

    /** Signs anna in at the stand-in the app points at (microphone granted, call sounds playable) and opens the dial pad from the main screen's menu (or with the intent [start] gives). */
    fun open(start: (() -> Intent)? = null, main: (Activity) -> Unit = {}): CallActivity {
        val app = JivoApplication.get()
        callSoundsPlayable()
        // The device creates the manifest's Picasso provider at process start.
        PicassoProvider().attachInfo(app, ProviderInfo().apply { authority = app.packageName + ".com.squareup.picasso" })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val home = SignedInApp.signInAndOpenMain("anna@demo.test").also(main)
        return show(start?.invoke() ?: shadowOf(home).clickMenuItem(com.fensanix.mobile.R.id.action_call).let { shadowOf(home).nextStartedActivity })
    }

    /** Shows the call screen [intent] starts, once the site's telephony state has come (the caller number shows). */
    fun show(intent: Intent): CallActivity {
        val screen = SignedInApp.open(Robolectric.buildActivity(CallActivity::class.java, intent))
        waitFor { screen.findViewById<TextView>(R.id.view_call_fromnumber)?.text?.isNotEmpty() == true }
        return screen
    }

    /** Dials [number] (555 1234) and places the call until the VoIP leg to the app has connected; returns the call's id. */
    fun placeCall(screen: CallActivity, server: StandInServer, number: String = "5551234"): String {
        val digits = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine)
        number.forEach { screen.findViewById<View>(digits[it - '0'])!!.performClick() }
        screen.findViewById<View>(R.id.view_call_accept)!!.performClick()
        assertTrue(waitFor(30) { server.callTo(number) != null && screen.findViewById<View>(R.id.view_call_timer)?.isShown == true })
        val callId = server.callTo(number)!!
        assertTrue(waitFor(30) { server.callStatus(callId) == "agent_connected" })
        return callId
    }
}
