package com.fensanix.agentapp.app.telephony

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.android.dialer.dialpadview.DialpadView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.SignedInApp.waitFor
import com.fensanix.agentapp.app.connect.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tel: link tapped in another app opens the app's dial pad with the link's number. */
@RunWith(RobolectricTestRunner::class)
class TelLinkTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun dialCallAndViewOfATelLinkOpenTheDialPadWithItsNumber() {
        val app = JivoApplication.get()
        val number = Uri.parse("tel:+1 (555) 010-0199")
        // As a tapped link is started: implicit, resolved among the activities that take the default category.
        val target = { action: String -> app.packageManager.resolveActivity(Intent(action, number).addCategory(Intent.CATEGORY_BROWSABLE), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.let { ComponentName(it.packageName, it.name) } }
        listOf(Intent.ACTION_DIAL, Intent.ACTION_CALL, Intent.ACTION_VIEW).forEach { assertEquals(it, ComponentName(app, CallActivity::class.java), target(it)) }
        val screen = DialPad.open(start = { Intent(Intent.ACTION_VIEW, number).setComponent(target(Intent.ACTION_VIEW)) })
        val digits = { screen.findViewById<DialpadView>(R.id.dialpad_view)!!.digits.text.filter { it.isDigit() || it == '+' }.toString() }
        assertTrue(digits(), waitFor { digits() == "+15550100199" })
        // A second link, tapped while the dial pad is open, brings its own number.
        SignedInApp.controllerOf(screen).newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+1 (555) 010-0200")).setComponent(target(Intent.ACTION_VIEW)))
        assertTrue(digits(), waitFor { digits() == "+15550100200" })
        // A number pasted by a long press on the field takes its place, and a digit typed next goes after it.
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("phone", "+1 555 010 0201"))
        screen.findViewById<DialpadView>(R.id.dialpad_view)!!.digits.performLongClick()
        screen.findViewById<View>(R.id.nine)!!.performClick()
        assertEquals("+155501002019", digits())
    }
}
