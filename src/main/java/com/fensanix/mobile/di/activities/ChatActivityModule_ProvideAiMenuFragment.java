/*
 * Maps AiMenuFragment to the factory of a subcomponent built on AiMenuModule. The fragment's class
 * comes from a different package root than the module.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.mobile.di.fragments.AiMenuModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import ui.menu.AiMenuFragment;

@Module(subcomponents = ChatActivityModule_ProvideAiMenuFragment.AiMenuFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideAiMenuFragment {
  private ChatActivityModule_ProvideAiMenuFragment() {}

  /**
   * Keyed by the exact class, so only AiMenuFragment instances, not subclasses, resolve to this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(AiMenuFragment.class)
  @SuppressWarnings({"rawtypes"})
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AiMenuFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = AiMenuModule.class)
  public interface AiMenuFragmentSubcomponent extends AndroidInjector<AiMenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AiMenuFragment> {}
  }
}
