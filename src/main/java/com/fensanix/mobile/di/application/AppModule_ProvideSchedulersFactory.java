/*
 * Supplies the Schedulers instance by delegating to AppModule.provideSchedulers; get, create and
 * the static provideSchedulers all end in that one call, and a null return from the module method
 * is rejected there instead of reaching callers.
 */
package com.fensanix.mobile.di.application;

import async.Schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSchedulersFactory implements Factory<Schedulers> {
  private final AppModule module;

  public AppModule_ProvideSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Schedulers get() {
    return provideSchedulers(module);
  }

  public static AppModule_ProvideSchedulersFactory create(AppModule module) {
    return new AppModule_ProvideSchedulersFactory(module);
  }

  public static Schedulers provideSchedulers(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }
}
