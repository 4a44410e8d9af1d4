/*
 * Shows the appearance preference screen and supplies its title id. The XML is loaded in onCreate
 * instead of onCreatePreferences. Each top-level preference then has its icon space removed, and
 * every one that is not a SwitchPreference gets this fragment as its click listener. That handler
 * returns false, so normal click handling still runs.
 */
package com.fensanix.agentapp.app.preference.screen;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.fensanix.agentapp.app.R;

import preferences.IHasTitle;

public class AppearancePreferenceFragment extends PreferenceFragmentCompat implements IHasTitle, Preference.OnPreferenceClickListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences are added in onCreate
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs_appearance);

        // Only direct children of the screen are visited, so preferences nested inside categories
        // keep their defaults.
        for(int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            preference.setIconSpaceReserved(false);
            if ((preference instanceof SwitchPreference) == false) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    @Override
    public int getTitleId() {
        return R.string.Preferences_General_Appearance;
    }
}
