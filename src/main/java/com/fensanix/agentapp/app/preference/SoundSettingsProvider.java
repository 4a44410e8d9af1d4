/*
 * Translates notification sounds between the value stored per key and positions in the
 * settings_sound display list. Position 0 stands for the stored word "default", position 1 for
 * "none", and position n from 2 upward for settings_sound_raw entry n-2. getRingtoneForKey
 * reverses the mapping that setRingtoneForKey applies. getSoundSettingsKeys supplies the fixed set
 * of keys that callers iterate.
 */
package com.fensanix.agentapp.app.preference;

import android.content.res.Resources;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.sound;
import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoundSettingsProvider implements ISoundSettingsProvider {

    @Override
    public List<String> getRingtones() {
        return Arrays.asList(JivoApplication.get().getResources().getStringArray(R.array.settings_sound));
    }

    @Override
    public void setRingtoneForKey(String key, String value, int pos) {
        if (pos == 0) { // default
            JivoApplication.get().setRingtone(key, "default");
        } else if (1 == pos) { // none
            JivoApplication.get().setRingtone(key, "none");
        } else {
            String[] rawSoundsArray = JivoApplication.get().getResources().getStringArray(R.array.settings_sound_raw);
            // A position past the raw list falls back to pos 2, the first raw sound. For example,
            // with 3 raw sounds, pos 6 gives 6-2=4, which is at least 3, so raw[0] is stored.
            if(rawSoundsArray.length <= pos - 2) pos = 2;
            JivoApplication.get().setRingtone(key, rawSoundsArray[pos - 2]);
        }
    }

    @Override
    public boolean isVibroEnabled() {
        return sound.getVibrationSettings(JivoApplication.get());
    }

    @Override
    public String getRingtoneForKey(String key) {
        String val = JivoApplication.get().getRingtone(key);

        // The two stored markers are matched ignoring case and mapped back to display positions 0
        // and 1.
        if (val.equalsIgnoreCase("default")) {
            return getRingtones().get(0);
        }
        if (val.equalsIgnoreCase("none")) {
            return getRingtones().get(1);
        }

        String[] rawSoundsArray = JivoApplication.get().getResources().getStringArray(R.array.settings_sound_raw);
        // idx starts at 0, so a stored name missing from the raw list is shown as the first raw
        // sound (display position 2). With raw [a,b,c] and stored "b", idx becomes 1 and display
        // entry 3 is returned.
        int idx = 0;
        for (int i = 0; i < rawSoundsArray.length; i++) {
            if (rawSoundsArray[i].equalsIgnoreCase(val)) {
                idx = i;
                break;
            }
        }
        return getRingtones().get(idx + 2);
    }

    @Override
    public String getDefaultRingtoneForKey(String key) {
        return JivoApplication.get().getRingtoneDefault(key);
    }

    @Override
    public List<String> getSoundSettingsKeys() {
        // Six keys in a fixed order; the presenter shows their values in this same order.
        Resources resources = JivoApplication.get().getResources();
        List<String> keys = new ArrayList<>();
        keys.add(resources.getString(R.string.prefs_key_newchat));
        keys.add(resources.getString(R.string.prefs_key_accepts));
        keys.add(resources.getString(R.string.prefs_key_newmsgs));
        keys.add(resources.getString(R.string.prefs_key_session));
        keys.add(resources.getString(R.string.prefs_key_worktime));
        keys.add(resources.getString(R.string.prefs_key_group));
        return keys;
    }

}
