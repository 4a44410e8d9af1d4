/*
 * Sets two fields on an already constructed CannedPhrasesFragment. The ViewModelFactory is
 * resolved at once and stored as an object, while the adapter is stored as its Provider, so the
 * fragment decides when, and how often, to obtain an adapter.
 */
package com.fensanix.canned.ui;

import com.fensanix.canned.model.CannedPhrase;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;
import com.fensanix.core.vm.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CannedPhrasesFragment_MembersInjector implements MembersInjector<CannedPhrasesFragment> {
  private final Provider<ViewModelFactory<CannedPhrasesViewModel>> viewModelFactoryProvider;

  private final Provider<SimpleAdapter<CannedPhrase>> adapterProvider;

  public CannedPhrasesFragment_MembersInjector(
      Provider<ViewModelFactory<CannedPhrasesViewModel>> viewModelFactoryProvider,
      Provider<SimpleAdapter<CannedPhrase>> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CannedPhrasesFragment> create(
      Provider<ViewModelFactory<CannedPhrasesViewModel>> viewModelFactoryProvider,
      Provider<SimpleAdapter<CannedPhrase>> adapterProvider) {
    return new CannedPhrasesFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CannedPhrasesFragment instance) {
    // Only this line calls a provider during injection, so it is the only place injection here can
    // throw.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Passing the provider rather than an adapter means no SimpleAdapter is built at injection;
    // each adapterProvider.get the fragment makes may return a new one.
    injectAdapterProvider(instance, adapterProvider);
  }

  // Writes the field directly, so viewModelFactory on the fragment must stay non-private and keep
  // this name and type.
  public static void injectViewModelFactory(CannedPhrasesFragment instance,
      ViewModelFactory<CannedPhrasesViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Same rule as above for the adapterProvider field.
  public static void injectAdapterProvider(CannedPhrasesFragment instance,
      Provider<SimpleAdapter<CannedPhrase>> adapterProvider) {
    instance.adapterProvider = adapterProvider;
  }
}
