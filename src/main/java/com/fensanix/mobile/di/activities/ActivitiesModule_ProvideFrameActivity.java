/*
 * Registers an injector for the Frame class nested inside FragmentMainDeprecated, keyed by that
 * nested class.
 */
package com.fensanix.mobile.di.activities;

import com.fensanix.agentapp.app.main.FragmentMainDeprecated;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ProvideFrameActivity.FrameSubcomponent.class)
public abstract class ActivitiesModule_ProvideFrameActivity {
  private ActivitiesModule_ProvideFrameActivity() {}

  /**
   * Nested classes are keyed like any other class literal.
   */
  @Binds
  @IntoMap
  @ClassKey(FragmentMainDeprecated.Frame.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FrameSubcomponent.Factory builder);

  /**
   * This subcomponent lists no modules, so Frame can take only bindings its parent graph already
   * offers.
   */
  @Subcomponent
  public interface FrameSubcomponent extends AndroidInjector<FragmentMainDeprecated.Frame> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FragmentMainDeprecated.Frame> {}
  }
}
