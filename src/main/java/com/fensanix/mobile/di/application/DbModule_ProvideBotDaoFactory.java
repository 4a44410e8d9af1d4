/*
 * Supplies BotDao by resolving the database from dbProvider and calling DbModule.provideBotDao,
 * which returns the database's bot accessor. The factory caches nothing, so each get repeats both
 * steps, and a null from the module method throws instead of reaching the consumer.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.BotDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideBotDaoFactory implements Factory<BotDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideBotDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BotDao get() {
    return provideBotDao(module, dbProvider.get());
  }

  public static DbModule_ProvideBotDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideBotDaoFactory(module, dbProvider);
  }

  public static BotDao provideBotDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideBotDao(db));
  }
}
