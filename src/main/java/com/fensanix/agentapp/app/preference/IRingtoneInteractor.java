/*
 * Lists ringtones, reads and stores the chosen one per key, and frees playback.
 */
package com.fensanix.agentapp.app.preference;

import java.util.List;

interface IRingtoneInteractor {
    List<String> getRingtones(String key);
    String getSelectedRingtone(String key);
    void selectRingtone(String key, String ringtone, int position);
    void clear();
}
