/*
 * Creates the SimpleAdapter for canned phrases by handing a set of AdapterDelegate instances to
 * CannedPhrasesFragmentModule.provideAdapter. The delegate set is requested from its provider on
 * every get rather than captured at construction, and the module's result is null-checked before
 * it is returned.
 */
package com.fensanix.canned.di.fragment;

import com.fensanix.canned.model.CannedPhrase;
import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CannedPhrasesFragmentModule_ProvideAdapterFactory implements Factory<SimpleAdapter<CannedPhrase>> {
  private final CannedPhrasesFragmentModule module;

  // A Set, not a list: duplicate delegates collapse, and iteration order is whatever the returned
  // Set implementation gives.
  private final Provider<Set<AdapterDelegate<CannedPhrase>>> delegatesProvider;

  public CannedPhrasesFragmentModule_ProvideAdapterFactory(CannedPhrasesFragmentModule module,
      Provider<Set<AdapterDelegate<CannedPhrase>>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleAdapter<CannedPhrase> get() {
    // The set is resolved before the module is called, so a failure building the delegates stops
    // before any adapter is made.
    return provideAdapter(module, delegatesProvider.get());
  }

  public static CannedPhrasesFragmentModule_ProvideAdapterFactory create(
      CannedPhrasesFragmentModule module,
      Provider<Set<AdapterDelegate<CannedPhrase>>> delegatesProvider) {
    return new CannedPhrasesFragmentModule_ProvideAdapterFactory(module, delegatesProvider);
  }

  // An empty delegate set is passed through unchanged; this method adds no check on its contents,
  // only on the returned adapter.
  public static SimpleAdapter<CannedPhrase> provideAdapter(CannedPhrasesFragmentModule instance,
      Set<AdapterDelegate<CannedPhrase>> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(delegates));
  }
}
