/*
 * Settings screen view that displays a text value for a preference key.
 */
package com.fensanix.agentapp.app.preference;

public interface ISettingsView {
    void showValue(String key, String value);
}
