/*
 * Gives MyPageFragment an injector. A subcomponent built from MyPageFragmentModule injects it, and
 * that subcomponent's Factory is placed in the injector map under MyPageFragment.class.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.page.my.MyPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MainFragmentsModule_ProvideMyPageFragmentFactory.MyPageFragmentSubcomponent.class
)
public abstract class MainFragmentsModule_ProvideMyPageFragmentFactory {
  private MainFragmentsModule_ProvideMyPageFragmentFactory() {}

  @Binds
  @IntoMap
  @ClassKey(MyPageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyPageFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MyPageFragmentModule.class)
  public interface MyPageFragmentSubcomponent extends AndroidInjector<MyPageFragment> {
    /**
     * The Factory takes the MyPageFragment instance being injected. This is how the fragment
     * becomes available to MyPageFragmentModule.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyPageFragment> {}
  }
}
