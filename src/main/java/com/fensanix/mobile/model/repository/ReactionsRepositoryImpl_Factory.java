/*
 * Supplies ReactionsRepositoryImpl objects for Dagger from a Schedulers provider and a
 * ReactionHistoryDao provider.
 */
package com.fensanix.mobile.model.repository;

import async.Schedulers;

import com.fensanix.mobile.db.dao.ReactionHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactionsRepositoryImpl_Factory implements Factory<ReactionsRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ReactionHistoryDao> reactionHistoryDaoProvider;

  public ReactionsRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ReactionHistoryDao> reactionHistoryDaoProvider) {
    this.schedulersProvider = schedulersProvider;
    this.reactionHistoryDaoProvider = reactionHistoryDaoProvider;
  }

  @Override
  public ReactionsRepositoryImpl get() {
    // Resolves both providers on each call and builds a fresh repository; the factory itself
    // caches neither value.
    return newInstance(schedulersProvider.get(), reactionHistoryDaoProvider.get());
  }

  /**
   * create() makes a new factory each time it is called, unlike the dependency-free factories that
   * share one instance.
   */
  public static ReactionsRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<ReactionHistoryDao> reactionHistoryDaoProvider) {
    return new ReactionsRepositoryImpl_Factory(schedulersProvider, reactionHistoryDaoProvider);
  }

  /**
   * Lets code that already holds a Schedulers and a DAO build the repository without going through
   * providers.
   */
  public static ReactionsRepositoryImpl newInstance(Schedulers schedulers,
      ReactionHistoryDao reactionHistoryDao) {
    return new ReactionsRepositoryImpl(schedulers, reactionHistoryDao);
  }
}
