/*
 * Supplies a CannedPhrasesReducer from CoreModule.provideReducer and a settings checker. Every
 * get() resolves the checker again and calls the module method anew, because the factory keeps no
 * instance.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.SettingsChecker;
import com.fensanix.canned.domain.CannedPhrasesReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideReducerFactory implements Factory<CannedPhrasesReducer> {
  private final CoreModule module;

  private final Provider<SettingsChecker> settingsCheckerProvider;

  public CoreModule_ProvideReducerFactory(CoreModule module,
      Provider<SettingsChecker> settingsCheckerProvider) {
    this.module = module;
    this.settingsCheckerProvider = settingsCheckerProvider;
  }

  @Override
  public CannedPhrasesReducer get() {
    return provideReducer(module, settingsCheckerProvider.get());
  }

  public static CoreModule_ProvideReducerFactory create(CoreModule module,
      Provider<SettingsChecker> settingsCheckerProvider) {
    return new CoreModule_ProvideReducerFactory(module, settingsCheckerProvider);
  }

  public static CannedPhrasesReducer provideReducer(CoreModule instance,
      SettingsChecker settingsChecker) {
    // A null from the module method fails here with an exception, not later in the reducer's user.
    return Preconditions.checkNotNullFromProvides(instance.provideReducer(settingsChecker));
  }
}
