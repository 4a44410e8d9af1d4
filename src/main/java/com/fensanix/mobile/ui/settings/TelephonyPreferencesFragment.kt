/*
 * Shows the telephony settings screen from an XML resource and reacts to two of its switches.
 * Top-level preferences get this fragment as their change listener, which copies the "proximity"
 * value into the app storage. A separate shared-preferences listener pushes the call-vibration
 * setting to the NotificationController. That listener is registered in onResume and removed in
 * onPause, so vibration changes are only forwarded while the screen is visible.
 */
package com.fensanix.mobile.ui.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.push.NotificationController
import com.fensanix.mobile.R
import preferences.IHasTitle

class TelephonyPreferencesFragment : PreferenceFragmentCompat(), IHasTitle,
  Preference.OnPreferenceChangeListener {

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    setPreferencesFromResource(R.xml.pref_telephony, rootKey)
    val screen = preferenceScreen
    val count = screen.preferenceCount
    // Only direct children of the screen are visited, so preferences nested inside categories get
    // neither the icon-space change nor this listener.
    for (i in 0 until count) {
      val preference = screen.getPreference(i)
      preference?.isIconSpaceReserved = false
      preference?.onPreferenceChangeListener = this
    }
  }

  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    if ("proximity" == preference.key) {
      // The cast assumes the "proximity" preference holds a Boolean, as a switch or checkbox does.
      JivoApplication.get().storage.useProximity = newValue as Boolean
    }
    // Returning true lets the preference store the new value.
    return true
  }

  /**
   * Kept in a field because SharedPreferences holds listeners only weakly; a lambda created at
   * registration time could be collected and stop receiving changes.
   */
  val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
    if (key == getString(R.string.prefs_key_call_vibration)) {
      JivoApplication.get().getProvider(NotificationController::class.java)
          .setCallVibrationState(prefs.getBoolean(key, false))
    }
  }

  override fun onResume() {
    super.onResume()
    preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(listener)
  }

  override fun onPause() {
    super.onPause()
    preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(listener)
  }

  override val titleId: Int
    get() = R.string.Preferences_General_Telephony
}
