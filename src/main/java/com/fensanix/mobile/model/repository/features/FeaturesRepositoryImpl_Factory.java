/*
 * Builds FeaturesRepositoryImpl for Dagger: create() only stores a SharedStorage provider, and
 * each get() asks it for storage and passes that to newInstance.
 */
package com.fensanix.mobile.model.repository.features;

import com.fensanix.mobile.model.storage.SharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FeaturesRepositoryImpl_Factory implements Factory<FeaturesRepositoryImpl> {
  private final Provider<SharedStorage> storageProvider;

  public FeaturesRepositoryImpl_Factory(Provider<SharedStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FeaturesRepositoryImpl get() {
    // Every call queries the provider again and constructs a new repository around whatever
    // storage it returns at that moment.
    return newInstance(storageProvider.get());
  }

  public static FeaturesRepositoryImpl_Factory create(Provider<SharedStorage> storageProvider) {
    return new FeaturesRepositoryImpl_Factory(storageProvider);
  }

  public static FeaturesRepositoryImpl newInstance(SharedStorage storage) {
    return new FeaturesRepositoryImpl(storage);
  }
}
