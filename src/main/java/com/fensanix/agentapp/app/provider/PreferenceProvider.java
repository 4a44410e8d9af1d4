/*
 * Implements preference access over one SharedPreferences, turning int resource ids into key
 * strings through the Context. Missing keys read as false, 0 or an empty string, and every write
 * goes through apply.
 */
package com.fensanix.agentapp.app.provider;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceProvider implements IPreferenceProvider {
    private SharedPreferences preferences;
    private Context context;
    public PreferenceProvider(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public boolean getBoolean(String keyName) {
        // The fixed fallback makes a missing key indistinguishable from a stored false; getInt and
        // getLong likewise return 0.
        return preferences.getBoolean(keyName, false);
    }

    @Override
    public int getInt(String keyName) {
        return preferences.getInt(keyName, 0);
    }

    @Override
    public int getInt(int keyRes) {
        // context.getString throws Resources.NotFoundException for an id that is not a string
        // resource.
        return getInt(context.getString(keyRes));
    }

    @Override
    public void setLong(int keyRes, long value) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        preferences.edit().putLong(context.getString(keyRes), value).apply();
    }

    @Override
    public void setBoolean(int keyRes, boolean value) {
        preferences.edit().putBoolean(context.getString(keyRes), value).apply();
    }

    @Override
    public long getLong(String keyName) {
        return preferences.getLong(keyName, 0);
    }

    @Override
    public long getLong(int keyRes) {
        return getLong(context.getString(keyRes));
    }

    @Override
    public boolean getBoolean(int keyRes) {
        return getBoolean(context.getString(keyRes));
    }

    @Override
    public String getString(int keyRes) {
        // A missing key gives an empty string, not null.
        return preferences.getString(context.getString(keyRes), "");
    }

    @Override
    public void setString(int keyRes, String value) {
        preferences.edit().putString(context.getString(keyRes), value).apply();

    }

}
