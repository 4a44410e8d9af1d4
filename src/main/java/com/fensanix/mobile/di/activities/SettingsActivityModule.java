/*
 * Declares an injector for AiSettingsFragment whose subcomponent uses AiSettingsModule; the module
 * class itself is package-private.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.AiSettingsModule;

import dagger.android.ContributesAndroidInjector;

import ui.settings.AiSettingsFragment;

@dagger.Module
abstract class SettingsActivityModule {

    @ContributesAndroidInjector(modules = AiSettingsModule.class)
    abstract AiSettingsFragment provideAiSettingsFragment();

}
