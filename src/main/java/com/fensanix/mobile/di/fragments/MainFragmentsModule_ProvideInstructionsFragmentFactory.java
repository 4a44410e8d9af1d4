/*
 * Makes InstructionsFragment injectable through dagger.android. A subcomponent using
 * InstructionsFragmentModule from the dialogs subpackage does the injection, and its Factory is
 * bound into the injector map keyed by InstructionsFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.di.fragments.dialogs.InstructionsFragmentModule;
import com.fensanix.mobile.ui.page.inbox.instructions.InstructionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideInstructionsFragmentFactory.InstructionsFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideInstructionsFragmentFactory {
  private MainFragmentsModule_ProvideInstructionsFragmentFactory() {}

  @Binds
  @IntoMap
  @ClassKey(InstructionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InstructionsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = InstructionsFragmentModule.class)
  public interface InstructionsFragmentSubcomponent extends AndroidInjector<InstructionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InstructionsFragment> {}
  }
}
