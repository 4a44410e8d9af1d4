/*
 * Makes the server fail the next requests for site 1's module EULA list, signs in with the demo
 * account and opens chat 1001. Clicking the AI button there starts the settings screen, which is
 * then run from the intent the chat started. Once the AI switch shows, one click on the EULA
 * checkbox must leave the box checked and disabled and the switch enabled.
 */
package ui.settings

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatActivity
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The site's EULA list does not load, so the AI settings show the EULA unsigned; the admin signs it there. */
@RunWith(RobolectricTestRunner::class)
class AiEulaUnloadedTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun adminSignsTheEulaWhenItsListDoesNotLoad() {
        standIn.server.failNext("GET", "/api/1.0/sites/1/module-eula", 10)
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val chat = SignedInApp.open(ChatActivity::class.java,
            ChatActivity.startWithClear(JivoApplication.get(), 1001, 101, false)).get()
        SignedInApp.waitFor { chat.findViewById<View>(R.id.ai_assistant_view)!!.visibility == View.VISIBLE }
        chat.findViewById<View>(R.id.menu_ai_assistant)!!.performClick()
        // The settings activity is run from the intent the chat's click produced, so it starts
        // with the same extras the app chose.
        val settings = SignedInApp.open(SettingsActivity::class.java, shadowOf(chat).nextStartedActivity).get()
        val switch = { settings.findViewById<CompoundButton>(R.id.ai_enable_switch) }
        SignedInApp.waitFor { switch()?.isShown == true }
        val eula = settings.findViewById<CheckBox>(R.id.ai_eula_checkbox)!!
        eula.performClick()
        // waitFor returns true only once all three states hold together.
        assertTrue(SignedInApp.waitFor { eula.isChecked && !eula.isEnabled && switch()!!.isEnabled })
    }
}
