/*
 * Lets an authorization activity's component inject its seven screens: each abstract method asks
 * Dagger's Android processor to create a subcomponent for one fragment type, built on that
 * fragment's own module. The processor also adds that subcomponent's factory to the class-keyed
 * injector map. A fragment type is injectable only if this module, or another module of the same
 * component, contributes an entry for it. The methods are never called, which is why the unused
 * warnings are suppressed.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.auth.MfaFragmentModule;
import com.fensanix.mobile.di.fragments.auth.MfaRecoveryFragmentModule;
import com.fensanix.mobile.di.fragments.auth.OptionsFragmentModule;
import com.fensanix.mobile.di.fragments.auth.RecoverFragmentModule;
import com.fensanix.mobile.di.fragments.auth.RegistrationFragmentModule;
import com.fensanix.mobile.di.fragments.auth.SignInFragmentModule;
import com.fensanix.mobile.di.fragments.auth.SplashFragmentModule;
import com.fensanix.mobile.ui.auth.mfa.MfaFragment;
import com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment;
import com.fensanix.mobile.ui.auth.options.OptionsFragment;
import com.fensanix.mobile.ui.auth.recover.RecoverFragment;
import com.fensanix.mobile.ui.auth.registration.RegistrationFragment;
import com.fensanix.mobile.ui.auth.signin.SignInFragment;
import com.fensanix.mobile.ui.auth.splash.SplashFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Модуль каркаса авторизации
 */
@Module
abstract public class AuthActivityModule {

    /**
     * The return type picks the map key, and the modules list adds bindings that only this
     * fragment's subcomponent sees, on top of what it inherits from the activity component. Each
     * injection builds a fresh subcomponent, so the fragment module's unscoped provisions are not
     * shared between two fragment instances.
     */
    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = OptionsFragmentModule.class)
    abstract OptionsFragment provideOptionsFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = SignInFragmentModule.class)
    abstract SignInFragment provideSignInFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = RegistrationFragmentModule.class)
    abstract RegistrationFragment provideRegistrationFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = RecoverFragmentModule.class)
    abstract RecoverFragment provideRecoverFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = MfaFragmentModule.class)
    abstract MfaFragment provideMfaFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = MfaRecoveryFragmentModule.class)
    abstract MfaRecoveryFragment provideMfaRecoveryFragment();

    @SuppressWarnings("unused")
    @ContributesAndroidInjector(modules = SplashFragmentModule.class)
    abstract SplashFragment provideSplashFragment();

}
