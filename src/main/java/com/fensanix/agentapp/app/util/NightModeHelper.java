/*
 * Applies the app-wide night mode from default shared preferences, migrating an older boolean
 * setting the first time. init reads the integer setting. When it is absent, init derives it from
 * the boolean (true gives 1, false gives 0) and saves it. It then maps 0 to follow-system, 1 to
 * forced night and any other value to forced day.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.fensanix.agentapp.app.R;

import timber.log.Timber;

public class NightModeHelper  {

    public static void init(Context context) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int mode = prefs.getInt(context.getString(R.string.prefs_key_theme_new), -1);
            // -1 marks an absent value; once the integer is saved, the old boolean key is no
            // longer read.
            if (mode < 0) {
                if (prefs.getBoolean(context.getString(R.string.prefs_key_theme), false)) {
                    saveValue(context, context.getString(R.string.prefs_key_theme_new), 1);
                    mode = 1;
                } else {
                    saveValue(context, context.getString(R.string.prefs_key_theme_new), 0);
                    mode = 0;
                }
            }

            switch (mode) {
                case 0:
                    mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                    break;
                case 1:
                    mode = AppCompatDelegate.MODE_NIGHT_YES;
                    break;
                // Covers 2 and any other stored value.
                default:
                    mode = AppCompatDelegate.MODE_NIGHT_NO;
            }

            AppCompatDelegate.setDefaultNightMode(mode);
        } catch (Exception e) {
            // On error the current default night mode is left as it was.
            Timber.e(e, "Can not init night mode");
        }
    }

    public static void saveValue(Context context, String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        editor.putInt(key, value).apply();
    }

    public static int getValue(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, which init treats as follow-system.
        return prefs.getInt(key, 0);
    }
}
