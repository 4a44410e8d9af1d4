/*
 * Builds FeedbackItemViewModel objects from a storage provider and a chat SDK provider. The
 * providers are kept at construction, and get resolves both anew on each call.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.simple.feedback;

import com.fensanix.mobile.model.storage.SharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import jivo.sdk.JivoSdk;

public final class FeedbackItemViewModel_Factory implements Factory<FeedbackItemViewModel> {
  private final Provider<SharedStorage> storageProvider;

  private final Provider<JivoSdk> jivoSdkProvider;

  public FeedbackItemViewModel_Factory(Provider<SharedStorage> storageProvider,
      Provider<JivoSdk> jivoSdkProvider) {
    this.storageProvider = storageProvider;
    this.jivoSdkProvider = jivoSdkProvider;
  }

  @Override
  public FeedbackItemViewModel get() {
    // The storage provider is resolved before the SDK provider. Whether repeated calls share those
    // objects depends on the providers' own scoping.
    return newInstance(storageProvider.get(), jivoSdkProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this returns a new factory per call because each one
   * holds its own providers.
   */
  public static FeedbackItemViewModel_Factory create(Provider<SharedStorage> storageProvider,
      Provider<JivoSdk> jivoSdkProvider) {
    return new FeedbackItemViewModel_Factory(storageProvider, jivoSdkProvider);
  }

  public static FeedbackItemViewModel newInstance(SharedStorage storage, JivoSdk jivoSdk) {
    return new FeedbackItemViewModel(storage, jivoSdk);
  }
}
