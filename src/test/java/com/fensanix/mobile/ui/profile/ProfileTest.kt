/*
 * Drives ProfileActivity on top of a signed-in agent. Each test opens the screen from an intent,
 * fills or taps its views, and waits until the profile repository, the agent repository or
 * agent.server shows the result. Pending work runs through idle. waitFor polls a block until it
 * yields a non-null value and hands that value back, which is why the conditions end in takeIf.
 * Codes the server records are read back with sentCode and typed in, and helpers collect visible
 * texts and tap controls by their shown word.
 */
package com.fensanix.mobile.ui.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.connect.SignedInApp
import com.fensanix.core.ChatRig
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.settings.SignedInAgent
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.net.Uri
import com.yalantis.ucrop.UCropActivity
import java.io.File

/** The agent's profile as the drawer opens it, and another agent's profile card. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val agent = SignedInAgent()

    @Before
    fun signIn() { agent.start() }

    @After
    fun stop() = agent.stop()

    /**
     * Starts the activity from the intent, the agent's own profile by default. A second of idle
     * lets it load before the test touches it.
     */
    private fun open(intent: Intent = Intent(agent.main, ProfileActivity::class.java)): ProfileActivity =
        ChatScreen.start(ProfileActivity::class.java, intent).also { idle(1000) }

    /**
     * Depth-first list of the texts of visible TextViews. A view that is not VISIBLE drops its
     * whole subtree, as a user would not see it. Buttons and EditTexts are TextViews, so their
     * words count too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the control that shows the word [text] (each of the screen's buttons shows its word). */
    private fun tap(profile: ProfileActivity, text: Int) {
        // The error names the missing word and every visible text, so a failing test shows what
        // the screen held.
        ChatRig.click(ChatScreen.find(profile.window.decorView, profile.getString(text)) ?: throw AssertionError("no " + profile.getString(text) + " in " + texts(profile.window.decorView)))
        // Lets the click's work and any change of screen finish before the next step.
        idle(1000)
    }

    @Test
    fun nameAndEmailAreSaved() {
        val profile = open()
        profile.findViewById<EditText>(R.id.name)!!.setText("Anna Renamed")
        profile.findViewById<EditText>(R.id.email)!!.setText("anna.new@demo.test")
        // Lets the text changes be handled before Save is tapped.
        idle(300)
        tap(profile, R.string.Common_Save)
        // Passes only once the repository's profile carries both the new name and the new email.
        waitFor { JivoApplication.get().mProfileRepository.profile.value?.takeIf { it.displayName == "Anna Renamed" && it.email == "anna.new@demo.test" } }
    }

    @Test
    fun channelsAreListed() {
        val profile = open()
        tap(profile, R.string.Profile_Channels_Title)
        // The channel list has loaded once the site's domain appears among the visible texts.
        waitFor { texts(profile.window.decorView).takeIf { "shop.demo.test" in it } }
        // The toolbar's back button is found by its description and leads back to the profile.
        val back = SignedInApp.described(profile.window.decorView, profile.getString(R.string.label_back))
        // Exactly one view must carry the back description.
        assertEquals(1, back.size)
        back[0].performClick()
        waitFor { profile.findViewById<View>(R.id.name)?.takeIf { it.isShown } }
    }

    @Test
    fun passwordIsChanged() {
        val profile = open()
        tap(profile, R.string.Personal_ChangePassword_Action)
        // The first attempt uses a wrong current password, so the error path runs before the good
        // one.
        profile.findViewById<EditText>(R.id.currentPassword)!!.setText("Wr0ng-Passw0rd!")
        profile.findViewById<EditText>(R.id.newPassword)!!.setText("N3w-Passw0rd!")
        profile.findViewById<EditText>(R.id.confirmPassword)!!.setText("N3w-Passw0rd!")
        idle(300)
        tap(profile, R.string.Common_Save)
        // A wrong current password is marked on its field.
        val hint = profile.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.currentPasswordHint)!!
        // The field's error must equal the wrong-password message exactly.
        waitFor { hint.error?.toString()?.takeIf { it == profile.getString(R.string.PasswordChange_Failure_WrongCurrentPassword) } }
        profile.findViewById<EditText>(R.id.currentPassword)!!.setText("Passw0rd!")
        idle(300)
        tap(profile, R.string.Common_Save)
        // The second save, with the right current password, must show the success view.
        waitFor { profile.findViewById<View>(R.id.successed)?.takeIf { it.visibility == View.VISIBLE } }
        // Going back while the success shows leaves only this screen: the profile stays.
        profile.onBackPressed()
        waitFor { profile.findViewById<View>(R.id.name)?.takeIf { it.isShown } }
        // Two more seconds of idle, so that a delayed finish of the activity would show up before
        // the last check.
        idle(2000)
        assertTrue(profile.findViewById<View>(R.id.name)!!.isShown && !profile.isFinishing)
    }

    @Test
    fun ownerDeletesTheAccountWithTheCodeAndAReason() {
        val profile = open()
        tap(profile, R.string.Personal_DeleteAccount_Action)
        val reason = profile.findViewById<AutoCompleteTextView>(R.id.reason)!!
        // performCompletion and the direct onItemClick call select the first reason without
        // touching a real dropdown. The listener gets null as its parent view.
        reason.performCompletion()
        reason.listSelection = 0
        reason.onItemClickListener.onItemClick(null, reason, 0, 0)
        profile.findViewById<View>(R.id.sendCode)!!.performClick()
        // The code the server recorded for this agent under owner; waitFor polls until it exists
        // and returns it.
        val code = waitFor { agent.server.sentCode(1, 1, "owner") }
        // The code field says where the code went.
        val codeHint = profile.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.codeHint)!!
        // The helper text must name the address the code was sent to.
        waitFor { codeHint.helperText?.toString()?.takeIf { it == "Enter the code we sent to anna@demo.test" } }
        profile.findViewById<EditText>(R.id.code)!!.setText(code)
        idle(300)
        // The delete button is pressed once the reason is chosen and the code is typed in.
        profile.findViewById<View>(R.id.deleteAccount)!!.performClick()
        waitFor { profile.findViewById<View>(R.id.success)?.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun anotherAgentsProfileCardShowsThatAgent() {
        // EXTRA_AGENT_PROFILE with EXTRA_AGENT_ID 2 opens another agent's card in place of the
        // signed-in agent's own profile.
        val card = open(Intent(agent.main, ProfileActivity::class.java)
            .putExtra(ProfileActivity.EXTRA_AGENT_PROFILE, true).putExtra(ProfileActivity.EXTRA_AGENT_ID, 2L))
        // The name row carries the agent's status emoji after the name.
        waitFor { texts(card.window.decorView).firstOrNull { it.startsWith("Boris Agent") } }
        // The card's close button is found by its description and closes the card.
        val close = SignedInApp.described(card.window.decorView, card.getString(R.string.label_close))
        // single fails unless exactly one view carries the close description.
        close.single().performClick()
        waitFor { card.takeIf { it.isFinishing } }
    }

    @Test
    fun changedEmailIsActivatedWithTheMailedCode() {
        val profile = open()
        profile.findViewById<EditText>(R.id.email)!!.setText("anna.new@demo.test")
        idle(300)
        // Saving a changed email brings up the activation row; the flow then continues through it.
        profile.findViewById<View>(R.id.save)!!.performClick()
        val activate = waitFor { profile.findViewById<View>(R.id.activateAccount)?.takeIf { it.visibility == View.VISIBLE } }
        // The activation row is a TextView, and its text must be the activation title.
        assertEquals(profile.getString(R.string.Account_Activate_Title), (activate as TextView).text.toString())
        activate.performClick()
        // The code recorded under email is read from the server and typed into the code field.
        val code = waitFor { agent.server.sentCode(1, 1, "email") }
        profile.findViewById<EditText>(R.id.code)!!.setText(code)
        idle(300)
        profile.findViewById<View>(R.id.activate)!!.performClick()
        waitFor { profile.findViewById<View>(R.id.successed)?.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun avatarFromTheGalleryIsCroppedAndUploaded() {
        val profile = open()
        // Writes a 400 by 300 RGB PNG into the cache directory for the gallery pick to return.
        val picture = File(profile.cacheDir, "picked.png").apply {
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", this)
        }
        profile.findViewById<View>(R.id.avatarOverlay)!!.performClick()
        idle(500)
        var row: View = ChatScreen.find(ShadowDialog.getLatestDialog().window!!.decorView, profile.getString(R.string.Personal_Avatar_PickFromLibrary))!!
        // Climbs from the label to the first ancestor with a click listener, which is the row that
        // reacts to taps.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle(500)
        val gallery = shadowOf(profile).nextStartedActivityForResult
        // Answers the gallery request with RESULT_OK and the file's URI as data, as if the user
        // had picked it.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle(300)
        val cropRequest = shadowOf(profile).nextStartedActivityForResult
        // Builds and creates the crop activity from the profile's request. Its recorded result
        // code and intent are then fed back to the profile as the crop's result.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest.intent).create().get()
        shadowOf(profile).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The uploaded picture's address becomes the profile's avatar; then the settings call ends.
        val url = waitFor {
            JivoApplication.get().mProfileRepository.profile.value?.avatarUrl?.takeIf {
                it.contains("/avatars/1/1/") && profile.findViewById<View>(R.id.avatarProgress)!!.visibility != View.VISIBLE
            }
        }
        assertTrue(profile.findViewById<View>(R.id.error)!!.visibility != View.VISIBLE)
        // The address answers with the picture, and the agent's saved avatar is that address.
        assertEquals(200, (java.net.URL(url).openConnection() as java.net.HttpURLConnection).responseCode)
        // The agent repository's avatar for agent 1 must become the same URL.
        waitFor { JivoApplication.get().mAgentRepository.getAgentAvatarSync(1)?.takeIf { it == url } }
    }
}
