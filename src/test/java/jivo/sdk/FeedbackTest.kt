/*
 * Runs under DeviceOrderApplication with StandInRule providing the service. Each test signs in as
 * anna, opens the main screen, raises the rate dialog by posting FeedbackPrompt on EBus and
 * presses one of its buttons. The negative button leads to the SDK's support chat with the agent's
 * email as contact; the positive one, where no in-app review can be asked, starts a market link
 * for the app's package.
 */
package jivo.sdk

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.fensanix.agentapp.app.connect.DeviceOrderApplication
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.agentapp.app.connect.StandInRule
import com.fensanix.agentapp.app.core.EBus
import com.fensanix.agentapp.app.provider.FeedbackProvider
import com.fensanix.agentapp.app.push.idleUntil
import com.fensanix.mobile.ui.main.MainActivity
import com.fensanix.sdk.Jivo
import jivo.sdk.ui.SdkChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The rate prompt of the main screen and the support chat of the chat-widget SDK behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceOrderApplication::class)
class FeedbackTest {
    @get:Rule val standIn = StandInRule()
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = SignedInApp.signInAndOpenMain("anna@demo.test")
    }

    private fun prompt(): AlertDialog {
        EBus.post(FeedbackProvider.FeedbackPrompt())
        // Runs the loopers until the dialog shows, since the post is handled asynchronously.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun ratePromptLeadsToTheSupportChatWithTheAgentsContact() {
        prompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The contact info is set before the chat is started, so waiting for it lets the started
        // intents be read.
        idleUntil { Jivo.contactInfo != null }
        // Drains started intents until one names a component; the sequence ends at null, so first
        // throws if none does.
        val chat = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
        assertEquals(SdkChatActivity::class.java.name, chat.component!!.className)
        assertEquals("anna@demo.test", Jivo.contactInfo!!.email)
        // The support chat screen opens.
        val screen = SignedInApp.open(SdkChatActivity::class.java, chat).get()
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun rateGoesToTheStoreWhenNoReviewCanBeAsked() {
        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // Takes the first started intent that carries a data URI, skipping any without one.
        val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.data != null }
        assertEquals("market://details?id=" + main.packageName, store.dataString)
    }
}
