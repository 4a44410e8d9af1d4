/*
 * Creates a CannedPhrasesViewModel around a CannedPhrasesCore; every get asks the provider for a
 * core and builds a new view model.
 */
package com.fensanix.canned.ui;

import com.fensanix.canned.domain.CannedPhrasesCore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CannedPhrasesViewModel_Factory implements Factory<CannedPhrasesViewModel> {
  private final Provider<CannedPhrasesCore> coreProvider;

  public CannedPhrasesViewModel_Factory(Provider<CannedPhrasesCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public CannedPhrasesViewModel get() {
    return newInstance(coreProvider.get());
  }

  public static CannedPhrasesViewModel_Factory create(Provider<CannedPhrasesCore> coreProvider) {
    return new CannedPhrasesViewModel_Factory(coreProvider);
  }

  // Direct constructor route with no null check, as new never returns null.
  public static CannedPhrasesViewModel newInstance(CannedPhrasesCore core) {
    return new CannedPhrasesViewModel(core);
  }
}
