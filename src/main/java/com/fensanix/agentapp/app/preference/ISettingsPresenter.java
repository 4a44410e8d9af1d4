/*
 * Settings screen presenter that is told when its screen resumes.
 */
package com.fensanix.agentapp.app.preference;

public interface ISettingsPresenter {
    void onResume();
}
