package presentation

import android.view.View
import android.widget.EditText
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.menu.AiMenuFragment

/** Without a licence the AI button of the input bar offers the "feature for Pro" dialog instead of the menu. */
@RunWith(RobolectricTestRunner::class)
class AiProDialogTest {
    private val rig = ChatRig()

    @After fun stop() = rig.stop()

    @Test
    fun withoutLicenceTheButtonOffersPro() {
        // The other site has no plan: its full info carries no licence.
        rig.start("dina@other.test")
        val chat = rig.openChat()
        chat.findViewById<View>(R.id.menu_ai_assistant)!!.performClick()
        rig.idle(500)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertEquals(null, ChatRig.fragment(chat, AiMenuFragment::class.java))
    }
}
