/*
 * Registers ActivateAccountFragment for injection through its own subcomponent, configured by
 * ActivateAccountFragmentModule, with the factory entered in the class-keyed injector map.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.ActivateAccountFragmentModule;
import com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileActivityModule_ProvideActivateAccountFragment.ActivateAccountFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideActivateAccountFragment {
    private ProfileActivityModule_ProvideActivateAccountFragment() {}

    /**
     * When the fragment is injected, the dispatching injector finds this factory by the fragment's
     * class, creates a subcomponent for that instance and calls inject on it.
     */
    @Binds
    @IntoMap
    @ClassKey(ActivateAccountFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ActivateAccountFragmentSubcomponent.Factory factory);

    @Subcomponent(modules = ActivateAccountFragmentModule.class)
    public interface ActivateAccountFragmentSubcomponent extends AndroidInjector<ActivateAccountFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ActivateAccountFragment> {}
    }
}
