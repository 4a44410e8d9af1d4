/*
 * Reads the vibration and push-sound preferences and makes the device vibrate. Both static getters
 * read a boolean from the default shared preferences under a key taken from string resources. When
 * the user has never set the preference, they fall back to a default from the app's boolean
 * resources.
 */
package com.fensanix.agentapp.app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;

public class sound {

    private static final String TAG = "sound";

    public static boolean getVibrationSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(
                context.getString(R.string.prefs_key_vibration),
                JivoApplication.get().getBool(R.bool.PUSH_DEFAULT_VIBRO)
        );
    }

    public static boolean getPushSoundSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(
                context.getString(R.string.prefs_key_system_push),
                JivoApplication.get().getBool(R.bool.PUSH_DEFAULT_SOUND)
        );
    }

    Context context;

    public sound(Context context) {
        this.context = context;
    }

    /**
     * Runs a single 250 ms vibration through the system vibrator of the stored context.
     */
    public void vibrate() {
        Log.i(TAG, "vibrate!! ");
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(250);
    }
}
