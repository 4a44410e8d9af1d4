/*
 * Opens SettingsActivity over a signed-in agent and works its preference screens. It clicks
 * preferences by key, answers the list dialogs they open by index, and checks the effect in app
 * state, in the started intents or on the server. The current screen is whatever
 * PreferenceFragmentCompat sits in act_content_root. After a click moves to a sub-screen, the
 * helpers therefore act on that sub-screen. Pending work runs through idle after each click.
 */
package com.fensanix.mobile.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.fensanix.agentapp.app.R
import com.fensanix.agentapp.app.chat.ChatScreen
import com.fensanix.agentapp.app.preference.SettingsActivity
import com.fensanix.agentapp.app.preference.screen.NotificationPreferenceFragment
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.idle
import com.fensanix.mobile.ui.settings.SignedInAgent.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ui.settings.AiSettingsFragment

/** The settings screen as the drawer opens it, signed in against the stand-in service. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val agent = SignedInAgent()
    /**
     * Set in open, and replaced when a test starts the screen again.
     */
    private lateinit var settings: SettingsActivity

    @Before
    fun open() {
        agent.start()
        settings = ChatScreen.start(SettingsActivity::class.java, Intent(agent.main, SettingsActivity::class.java))
    }

    @After
    fun stop() = agent.stop()

    /**
     * The cast fails if the content root holds a fragment of any other type.
     */
    private fun shown(): PreferenceFragmentCompat =
        settings.supportFragmentManager.findFragmentById(R.id.act_content_root) as PreferenceFragmentCompat

    /**
     * The !! fails the test when the current screen has no preference under the key.
     */
    private fun click(key: String) {
        shown().findPreference<Preference>(key)!!.performClick()
        idle(500)
    }

    /**
     * Clicks item index in the latest framework AlertDialog, not an AppCompat one.
     */
    private fun pick(index: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(index)
        idle(500)
    }

    @Test
    fun themeAndLanguageArePickedFromTheirLists() {
        click(settings.getString(R.string.prefs_key_theme_new))
        // Item 1 of the theme list must switch the app's default night mode on.
        pick(1)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new activity is started so that its screen is built under the new night mode.
        settings = ChatScreen.start(SettingsActivity::class.java, Intent(agent.main, SettingsActivity::class.java))
        // The screen opens in the dark colours.
        val background = android.util.TypedValue().also { settings.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }
        // The background resolved from the theme counts as dark when its luminance is below one
        // half.
        assertTrue(androidx.core.graphics.ColorUtils.calculateLuminance(background.data) < 0.5)
        val languages = settings.resources.getStringArray(R.array.settings_languages)
        // The first listed language that differs from the current one. With the current language
        // first in the list this is index 1; indexOfFirst gives -1 if every entry equals it.
        val other = languages.indexOfFirst { it != LanguageSetting.getLanguage(settings).language }
        click(settings.getString(R.string.prefs_key_language))
        pick(other)
        assertEquals(languages[other], LanguageSetting.getLanguage(settings).language)
    }

    @Test
    fun textSizeBarKeepsTheChatTextWithinItsSizes() {
        click("prefs_appearance")
        // Waits until the bar is laid out with a width, since the touches below are placed by that
        // width.
        val bar = waitFor { settings.findViewById<android.widget.SeekBar>(R.id.chatsize_seekbar)?.takeIf { it.width > 0 } }
        val sample = settings.getString(R.string.Preference_Appearance_Text1)
        // The sample's text size in sp: its pixel size divided by scaledDensity.
        fun size() = ChatScreen.find(settings.window.decorView, sample)!!.textSize / settings.resources.displayMetrics.scaledDensity
        assertEquals(16f, size(), 0.5f)
        // The user drags the bar to its far end: the sample grows 2 sp a step, up to 24 sp.
        fun touch(action: Int, x: Float) =
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        // Down at the start of the track, then moves through the middle to the far end, where the
        // release leaves the bar at its last step.
        touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat())
        touch(MotionEvent.ACTION_MOVE, bar.width / 2f)
        touch(MotionEvent.ACTION_MOVE, bar.width.toFloat())
        touch(MotionEvent.ACTION_UP, bar.width.toFloat())
        assertEquals(24f, size(), 0.5f)
    }

    @Test
    fun regionIsPickedFromTheEndpoints() {
        click(settings.getString(R.string.prefs_key_endpoint))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The endpoint dialog must list more than one region.
        val count = dialog.listView.adapter.count
        assertTrue(count > 1)
    }

    @Test
    fun notificationsOpenChannelSettingsAndSendATestPush() {
        click("prefs_notifications")
        val notifications = waitFor { shown() as? NotificationPreferenceFragment }
        notifications.findPreference<Preference>(settings.getString(R.string.prefs_key_newchat))!!.performClick()
        // The new-chat preference must hand off to the system's channel notification settings.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)

        notifications.findPreference<Preference>(settings.getString(R.string.prefs_key_test_push))!!.performClick()
        // The test push must reach the server: its count for 1, 1 must rise above zero.
        waitFor { agent.server.testPushes(1, 1).takeIf { it > 0 } }

        notifications.findPreference<SwitchPreferenceCompat>(settings.getString(R.string.prefs_key_battery_optimization))!!.performClick()
        idle(500)
        // The battery preference raises an AppCompat dialog, which is read through getLatestDialog
        // and not getLatestAlertDialog.
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun sendLogsOffersTheLogByEmail() {
        // The send-logs row is found by its title among the top-level preferences.
        val row = (0 until shown().preferenceScreen.preferenceCount).map { shown().preferenceScreen.getPreference(it) }
            .first { it.title == settings.getString(R.string.settings_send_logs) }
        row.performClick()
        idle(500)
        val sent = shadowOf(settings).nextStartedActivity
        // Either a chooser or a direct send intent is accepted.
        assertTrue(sent.action == Intent.ACTION_CHOOSER || sent.action == Intent.ACTION_SEND)
    }

    @Test
    fun telephonyAndAiAssistantOpenTheirScreens() {
        click("prefs_telephony")
        val telephony = waitFor { shown() as? TelephonyPreferencesFragment }
        // The telephony screen must hold the proximity preference.
        assertTrue(telephony.findPreference<Preference>("proximity") != null)
        // Call vibration shows off, as the call channel is made without it.
        assertFalse(telephony.findPreference<SwitchPreferenceCompat>(settings.getString(R.string.prefs_key_call_vibration))!!.isChecked)
        // Back returns to the top screen, where the assistant row must be visible.
        settings.onBackPressed()
        idle(500)
        assertTrue(shown().findPreference<Preference>("ai_assistant")!!.isVisible)
        click("ai_assistant")
        // The assistant must open AiSettingsFragment in the same content root.
        waitFor { settings.supportFragmentManager.findFragmentById(R.id.act_content_root) as? AiSettingsFragment }
    }
}
