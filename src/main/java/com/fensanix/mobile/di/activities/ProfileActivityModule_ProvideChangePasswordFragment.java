/*
 * Registers ChangePasswordFragment with dagger.android through a subcomponent configured by
 * ChangePasswordFragmentModule and a factory bound in the class-keyed injector map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.ChangePasswordFragmentModule;
import com.fensanix.mobile.ui.profile.password.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileActivityModule_ProvideChangePasswordFragment.ChangePasswordFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideChangePasswordFragment {
    private ProfileActivityModule_ProvideChangePasswordFragment() {}

    /**
     * Only an instance whose class is exactly ChangePasswordFragment matches this key, so
     * subclasses need an entry of their own.
     */
    @Binds
    @IntoMap
    @ClassKey(ChangePasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChangePasswordFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = ChangePasswordFragmentModule.class)
    public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
    }
}
