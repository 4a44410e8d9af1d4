/*
 * Supplies EmojiRepositoryImpl objects for Dagger from a Context provider and a Schedulers
 * provider, which are resolved lazily in get().
 */
package com.fensanix.mobile.model.repository;

import android.content.Context;

import async.Schedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiRepositoryImpl_Factory implements Factory<EmojiRepositoryImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  public EmojiRepositoryImpl_Factory(Provider<Context> appContextProvider,
      Provider<Schedulers> schedulersProvider) {
    this.appContextProvider = appContextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public EmojiRepositoryImpl get() {
    // Both providers are asked on every call, in declaration order, and a new EmojiRepositoryImpl
    // wraps the results.
    return newInstance(appContextProvider.get(), schedulersProvider.get());
  }

  public static EmojiRepositoryImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Schedulers> schedulersProvider) {
    return new EmojiRepositoryImpl_Factory(appContextProvider, schedulersProvider);
  }

  /**
   * Arguments pass straight to the constructor in the same order, Context first and then
   * Schedulers.
   */
  public static EmojiRepositoryImpl newInstance(Context appContext, Schedulers schedulers) {
    return new EmojiRepositoryImpl(appContext, schedulers);
  }
}
