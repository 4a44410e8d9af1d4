/*
 * Listens on every SharedPreferences passed to start and, when one of three watched keys changes,
 * sends a new device_info object through the network provider.
 */
package com.fensanix.agentapp.app.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.device_info;

import java.util.ArrayList;
import java.util.List;

public class PreferenceWatcher implements SharedPreferences.OnSharedPreferenceChangeListener {
    INetworkProvider provider;

    /**
     * Key strings resolved from resources once, in the constructor.
     */
    private List<String> watchableStrings = new ArrayList<>();
    public PreferenceWatcher(Context context, INetworkProvider provider) {
        watchableStrings.add(context.getString(R.string.prefs_key_repeat_notification));
        watchableStrings.add(context.getString(R.string.app_push_token));
        watchableStrings.add(context.getString(R.string.prefs_key_language));
        this.provider = provider;
    }

    /**
     * SharedPreferences keeps listeners only weakly, so the watcher stays registered only while
     * something else holds it.
     */
    public void start(SharedPreferences... preferences) {
        for (SharedPreferences pref : preferences) {
            pref.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, reported when preferences are cleared on newer Android versions, is not in
        // the list and sends nothing.
        if(watchableStrings.contains(key)) {
            sendDeviceInfo();
        }
    }

    private void sendDeviceInfo() {
        // Each qualifying change sends one new object, so several changes in a row send several.
        provider.send(new device_info());
    }
}
