/*
 * Notification settings screen that also serves as the view for SettingsPresenter. It loads
 * prefs_sound and routes clicks on the test-push and sound-manager entries to this fragment. On
 * each resume it sets the action-bar title, lets the presenter push ringtone names through
 * showValue, syncs the battery-optimization switch with the system, and listens for preference
 * changes until onPause. Clicks on sound entries open the system channel settings on Android O and
 * later; below O, the ringtone name is shown as the summary.
 */
package com.fensanix.agentapp.app.preference.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.rest.ApiTestPush;
import com.fensanix.agentapp.app.preference.ISettingsPresenter;
import com.fensanix.agentapp.app.preference.ISettingsView;
import com.fensanix.agentapp.app.preference.SettingsPresenter;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.util.JivoIntentUtils;

import preferences.IHasTitle;

import timber.log.Timber;

public class NotificationPreferenceFragment extends PreferenceFragmentCompat implements ISettingsView, IHasTitle, Preference.OnPreferenceClickListener {

    /**
     * Created in onViewCreated, so onResume depends on the view having been created first.
     */
    private ISettingsPresenter settingsPresenter;

    /**
     * Registered in onResume and removed in onPause, so changes are seen only while the screen is
     * in front. If the stored battery switch differs from the system's real exemption state, a
     * dialog offers the system battery-optimization settings, and Cancel rewrites the switch from
     * the real state. The call-vibration switch is forwarded to NotificationController, defaulting
     * to false.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mListener = (sharedPreferences, key) -> {
        if (key.equals(getString(R.string.prefs_key_battery_optimization))) {
            final Context context = requireContext();
            final boolean storedBatteryOptimizationState = sharedPreferences.getBoolean(key, false);
            final boolean currentBatteryOptimizationState = getCurrentBatteryOptimizationState(context);

            // When the Cancel path writes the real state back and this listener fires again, the
            // stored and real states match, so no second dialog appears.
            if (storedBatteryOptimizationState != currentBatteryOptimizationState) {
                new AlertDialog.Builder(context)
                        .setMessage(R.string.Preferences_Notifications_BatteryOptimization_Explanation)
                        .setPositiveButton(R.string.Common_Settings, (dialog, which) -> startActivity(new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)))
                        .setNegativeButton(R.string.Common_Cancel, (dialog, which) -> updateBatteryOptimizationState(context))
                        .show();
            }
        } else if (key.equals(getString(R.string.prefs_key_call_vibration))) {
            JivoApplication.get().getProvider(NotificationController.class).setCallVibrationState(sharedPreferences.getBoolean(key, false));
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.prefs_sound, rootKey);

        // Only top-level preferences are scanned. Each one needs a non-null key, because equals is
        // called on it.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            preference.setIconSpaceReserved(false);

            if (preference.getKey().equals(getString(R.string.prefs_key_test_push))) {
                preference.setOnPreferenceClickListener(this);
            } else if (preference.getKey().equals("prefs_key_sound_manager")) {
                preference.setOnPreferenceClickListener(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsPresenter = new SettingsPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();

        // The title is set only when the host is an AppCompatActivity.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportActionBar().setTitle(getTitleId());
        }

        // The presenter runs first, so showValue attaches click listeners and summaries before the
        // battery state is synced.
        settingsPresenter.onResume();
        // Syncing before the listener is registered means this write cannot trigger the dialog. It
        // also makes the switch reflect changes made outside the app.
        updateBatteryOptimizationState(requireContext());
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(mListener);

    }

    /**
     * Copies the system state into both the stored preference and the visible switch. The
     * preference under this key must be a SwitchPreferenceCompat, or the cast fails.
     */
    private void updateBatteryOptimizationState(Context context) {
        final boolean currentBatteryOptimizationState = getCurrentBatteryOptimizationState(context);
        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        final String key = context.getString(R.string.prefs_key_battery_optimization);

        preferenceScreen.getSharedPreferences().edit().putBoolean(key, currentBatteryOptimizationState).apply();
        ((SwitchPreferenceCompat) preferenceScreen.findPreference(key)).setChecked(currentBatteryOptimizationState);
    }

    /**
     * True means the app is exempt from battery optimizations; a missing PowerManager reads as
     * false.
     */
    private boolean getCurrentBatteryOptimizationState(Context context) {
        final PowerManager pm = getPowerManager(context);

        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(mListener);
    }

    @Override
    public void showValue(String key, String value) {
        // Keys from the provider that are not on this screen are skipped.
        final Preference preference = findPreference(key);
        if (null == preference) {
            return;
        }
        // Every shown sound entry routes its clicks here, so onPreferenceClick can open that
        // entry's channel settings.
        preference.setOnPreferenceClickListener(this);
        // From Android O onward the summary is left unchanged, because a click opens the channel
        // settings instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            preference.setSummary(value);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final String key = preference.getKey();
        final String title = (String) preference.getTitle();

        if (key.equals(getString(R.string.prefs_key_test_push))) {
            IRestNetwork networkProvider = JivoApplication.get().getProvider(IRestNetwork.class);
            if (networkProvider != null) {
                // The test push is posted only once the token-refresh callback runs, and failures
                // are logged through Timber. Nothing happens when no IRestNetwork is registered.
                networkProvider.refreshTokenIfNeeded(() -> {
                    try {
                        ApiTestPush.post("Тадам!", "Ю-хуу! Все зеленое! :)");
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });
            }

            return true;
        } else if (key.equals("prefs_key_sound_manager")) {
            JivoApplication.get().getSoundManager().extractSounds(true);
            return true;
        }

        // Any other clicked key is treated as a sound key. On O and later, the system settings for
        // its versioned notification channel are opened. Returning false leaves the preference's
        // own click handling in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationController notificationController = JivoApplication.get().getProvider(NotificationController.class);
            JivoIntentUtils.openChanelSettings(getActivity(), notificationController.getChannelKeyWithVersion(key));
            return false;
        }

        return false;
    }

    @Override
    public int getTitleId() {
        return R.string.Preferences_General_Notifications;
    }

    // region ---- internal ----

    @Nullable
    private PowerManager getPowerManager(Context context) {
        // getSystemService may return null, and getCurrentBatteryOptimizationState handles that
        // case.
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    // endregion
}
