/*
 * Ringtone screen view that shows a list and marks the selected position.
 */
package com.fensanix.agentapp.app.preference;

import java.util.List;

interface IRingtoneView {
    void showRingtones(List<String> ringtones);
    void setSelectedRingtone(int position);
}
