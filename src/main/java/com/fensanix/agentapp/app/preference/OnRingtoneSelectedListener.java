/*
 * Callback for a tapped ringtone row, with its position and name.
 */
package com.fensanix.agentapp.app.preference;

interface OnRingtoneSelectedListener {
    void onRingtoneClicked(int position, String ringtone);
}
