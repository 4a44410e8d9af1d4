/*
 * Withdraws the AI EULA on the server and signs in with the demo account. It opens chat 1001 and
 * checks that the AI button starts the settings activity rather than opening the menu. It then
 * builds that activity from the started intent and walks through it. First the EULA box is
 * unchecked and the switch disabled. A click on the box signs the EULA: the box becomes checked
 * and disabled, and the switch becomes enabled and on. A click on the switch then turns it off.
 * Each step waits for its state before asserting it.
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An admin whose site has not signed the AI EULA is led from the chat's AI button to the AI settings. */
@RunWith(RobolectricTestRunner::class)
class AiSettingsTest {
    @get:Rule val standIn = StandInRule()

    @Test
    fun adminSignsTheEulaAndSwitchesTheAssistant() {
        standIn.server.withdrawEula(1, "AI_MODULE_OPENAI")
        JivoApplication.get().contentResolver.acquireContentProviderClient("com.fensanix.mobile.com.squareup.picasso")
        SignedInApp.signInAndOpenMain("anna@demo.test")
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.startWithClear(JivoApplication.get(), 1001, 101, false)).setup().get()
        val button = chat.findViewById<View>(R.id.menu_ai_assistant)!!
        val aiView = chat.findViewById<View>(R.id.ai_assistant_view)!!
        SignedInApp.waitFor { aiView.visibility == View.VISIBLE }
        button.performClick()
        // nextStartedActivity is null when the click started nothing; the safe calls below turn
        // that into a failed name comparison rather than a crash.
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent?.component?.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val switch = { settings.findViewById<CompoundButton>(R.id.ai_enable_switch) }
        SignedInApp.waitFor { switch()?.isShown == true }
        val eula = settings.findViewById<CheckBox>(R.id.ai_eula_checkbox)!!
        assertFalse(eula.isChecked)
        assertFalse(switch()!!.isEnabled)
        eula.performClick()
        SignedInApp.waitFor { eula.isChecked && !eula.isEnabled && switch()!!.isEnabled }
        assertTrue(eula.isChecked)
        assertTrue(switch()!!.isEnabled)
        // After signing, the switch is expected to be on without ever being clicked.
        assertTrue(switch()!!.isChecked)
        switch()!!.performClick()
        // The wait also needs the switch to be enabled again, so the assertion runs only after the
        // change has settled.
        SignedInApp.waitFor { !switch()!!.isChecked && switch()!!.isEnabled }
        assertFalse(switch()!!.isChecked)
    }
}
