/*
 * Builds a SharedStorage from AppModule using a Context taken from the injected provider. Each
 * call to get asks the provider for a Context and calls the module method again, so this class
 * keeps no storage instance between calls.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import com.fensanix.mobile.model.storage.SharedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedStorageFactory implements Factory<SharedStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedStorageFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedStorage get() {
    // The Context is fetched here on each call rather than at construction, so the provider is
    // consulted only when storage is actually requested.
    return provideSharedStorage(module, contextProvider.get());
  }

  public static AppModule_ProvideSharedStorageFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedStorageFactory(module, contextProvider);
  }

  public static SharedStorage provideSharedStorage(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStorage(context));
  }
}
