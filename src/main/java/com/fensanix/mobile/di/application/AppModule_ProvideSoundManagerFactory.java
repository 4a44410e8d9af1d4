/*
 * Builds a SoundManager from AppModule given a Context, the SharedStorage and Schedulers, each
 * pulled from its own provider when get runs. The static create and provideSoundManager let
 * callers either build a reusable factory or invoke the module method directly with arguments they
 * already hold; both routes end in the same null check.
 */
package com.fensanix.mobile.di.application;

import android.content.Context;

import async.Schedulers;

import com.fensanix.mobile.model.storage.SharedStorage;
import com.fensanix.mobile.notifications.SoundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSoundManagerFactory implements Factory<SoundManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<Schedulers> schedulersProvider;

  public AppModule_ProvideSoundManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SharedStorage> storageProvider, Provider<Schedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SoundManager get() {
    // Context, storage and schedulers are resolved afresh on every get, so any scoping is up to
    // whatever supplies these providers.
    return provideSoundManager(module, contextProvider.get(), storageProvider.get(), schedulersProvider.get());
  }

  public static AppModule_ProvideSoundManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<SharedStorage> storageProvider,
      Provider<Schedulers> schedulersProvider) {
    return new AppModule_ProvideSoundManagerFactory(module, contextProvider, storageProvider, schedulersProvider);
  }

  public static SoundManager provideSoundManager(AppModule instance, Context context,
      SharedStorage storage, Schedulers schedulers) {
    // A null from the module method is rejected here.
    return Preconditions.checkNotNullFromProvides(instance.provideSoundManager(context, storage, schedulers));
  }
}
