/*
 * Pushes the current ringtone name for every sound setting to the view. On each onResume it walks
 * the provider's key list and calls showValue once per key.
 */
package com.fensanix.agentapp.app.preference;

import com.fensanix.agentapp.app.provider.ISoundSettingsProvider;

public class SettingsPresenter implements ISettingsPresenter {

    /**
     * Built here instead of passed in, so each presenter reads through its own
     * SoundSettingsProvider.
     */
    ISoundSettingsProvider provider = new SoundSettingsProvider();

    private ISettingsView settingsView;

    public SettingsPresenter(ISettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public void onResume() {
        for (String key : provider.getSoundSettingsKeys()) {
            settingsView.showValue(key, provider.getRingtoneForKey(key));
        }
    }
}
