/*
 * Wires InboxPageFragment into dagger.android. Its subcomponent installs InboxPageFragmentModule,
 * and the subcomponent's Factory is entered in the class-keyed injector map under
 * InboxPageFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.page.inbox.InboxPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideInboxPageFragmentFactory.InboxPageFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideInboxPageFragmentFactory {
  private MainFragmentsModule_ProvideInboxPageFragmentFactory() {}

  @Binds
  @IntoMap
  @ClassKey(InboxPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      InboxPageFragmentSubcomponent.Factory builder);

  /**
   * Bindings from InboxPageFragmentModule, such as the PageAdapter factory in this package, live
   * only inside this subcomponent.
   */
  @Subcomponent(modules = InboxPageFragmentModule.class)
  public interface InboxPageFragmentSubcomponent extends AndroidInjector<InboxPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InboxPageFragment> {}
  }
}
