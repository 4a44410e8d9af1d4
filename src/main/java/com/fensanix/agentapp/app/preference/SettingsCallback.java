/*
 * Package-private callback reporting a nested preference chosen by key, together with its value.
 */
package com.fensanix.agentapp.app.preference;

interface SettingsCallback {

    void onNestedPreferenceSelected(String key, String value);

}
