/*
 * Ringtone screen presenter that takes a key, click events and pause or resume calls.
 */
package com.fensanix.agentapp.app.preference;

interface IRingtonePresenter extends OnRingtoneSelectedListener {
    void setKey(String key);
    void onPause();
    void onResume();
}
