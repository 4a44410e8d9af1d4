/*
 * Supplies a CannedPhrasesEffectHandler by calling CoreModule.provideEffectHandler with a
 * repository and a settings checker taken from their providers. Nothing is cached here, so every
 * get() resolves both providers and calls the module method again; any reuse depends on how the
 * caller wraps this factory.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.SettingsChecker;
import com.fensanix.canned.domain.CannedPhrasesEffectHandler;
import com.fensanix.canned.model.CannedPhrasesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideEffectHandlerFactory implements Factory<CannedPhrasesEffectHandler> {
  private final CoreModule module;

  private final Provider<CannedPhrasesRepository> repositoryProvider;

  private final Provider<SettingsChecker> settingsCheckerProvider;

  public CoreModule_ProvideEffectHandlerFactory(CoreModule module,
      Provider<CannedPhrasesRepository> repositoryProvider,
      Provider<SettingsChecker> settingsCheckerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsCheckerProvider = settingsCheckerProvider;
  }

  @Override
  public CannedPhrasesEffectHandler get() {
    // The repository is resolved before the settings checker, so the repository's own dependencies
    // are built first.
    return provideEffectHandler(module, repositoryProvider.get(), settingsCheckerProvider.get());
  }

  public static CoreModule_ProvideEffectHandlerFactory create(CoreModule module,
      Provider<CannedPhrasesRepository> repositoryProvider,
      Provider<SettingsChecker> settingsCheckerProvider) {
    return new CoreModule_ProvideEffectHandlerFactory(module, repositoryProvider, settingsCheckerProvider);
  }

  public static CannedPhrasesEffectHandler provideEffectHandler(CoreModule instance,
      CannedPhrasesRepository repository, SettingsChecker settingsChecker) {
    // checkNotNullFromProvides throws if the module method returns null, so no consumer ever
    // receives a null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideEffectHandler(repository, settingsChecker));
  }
}
