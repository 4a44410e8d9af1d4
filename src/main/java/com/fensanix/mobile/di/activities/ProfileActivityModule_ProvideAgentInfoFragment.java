/*
 * Supplies AgentInfoFragment's injector as a subcomponent built from AgentInfoFragmentModule,
 * bound as a map entry keyed by the fragment class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.chat.AgentInfoFragmentModule;
import com.fensanix.mobile.ui.chat.agent.AgentInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileActivityModule_ProvideAgentInfoFragment.AgentInfoFragmentSubcomponent.class)
public abstract class ProfileActivityModule_ProvideAgentInfoFragment {
    private ProfileActivityModule_ProvideAgentInfoFragment() {}

    @Binds
    @IntoMap
    @ClassKey(AgentInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgentInfoFragmentSubcomponent.Factory factory);

    /**
     * The subcomponent combines AgentInfoFragmentModule with the bindings of the component that
     * includes this module. A dependency neither supplies fails the Dagger build, not the app at
     * runtime.
     */
    @Subcomponent(modules = AgentInfoFragmentModule.class)
    public interface AgentInfoFragmentSubcomponent extends AndroidInjector<AgentInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AgentInfoFragment> {}
    }
}
