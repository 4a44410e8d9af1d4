/*
 * Lists ringtones and reads or sets the ringtone per settings key, with defaults and a vibration
 * flag.
 */
package com.fensanix.agentapp.app.provider;

import java.util.List;

public interface ISoundSettingsProvider {
    /**
     * DEFAULT and NONE are the special ringtone values, paired by name with positions 0 and 1.
     */
    String DEFAULT = "default";
    String NONE = "none";
    int POSITION_DEFAULT= 0;
    int POSITION_NONE = 1;

    List<String> getRingtones();
    String getRingtoneForKey(String key);
    void setRingtoneForKey(String key, String value, int position);
    List<String> getSoundSettingsKeys();
    String getDefaultRingtoneForKey(String key);
    boolean isVibroEnabled();
}
