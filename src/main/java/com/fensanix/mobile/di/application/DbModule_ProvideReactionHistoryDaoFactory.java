/*
 * Supplies ReactionHistoryDao, which reads the reaction_history table that DbModule seeds, by
 * passing the database from dbProvider to DbModule.provideReactionHistoryDao. Each get resolves
 * the database again and calls the module anew, with nothing cached here, and a null result from
 * the module is rejected with an exception instead of being returned.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.ReactionHistoryDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideReactionHistoryDaoFactory implements Factory<ReactionHistoryDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideReactionHistoryDaoFactory(DbModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReactionHistoryDao get() {
    return provideReactionHistoryDao(module, dbProvider.get());
  }

  public static DbModule_ProvideReactionHistoryDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideReactionHistoryDaoFactory(module, dbProvider);
  }

  public static ReactionHistoryDao provideReactionHistoryDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideReactionHistoryDao(db));
  }
}
