/*
 * Supplies ChatDao by passing the database from dbProvider to DbModule.provideChatDao, which
 * returns the chat accessor. The database is looked up on each get rather than at construction,
 * and the static provider method rejects a null DAO with an exception before returning.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.ChatDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideChatDaoFactory implements Factory<ChatDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideChatDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatDao get() {
    return provideChatDao(module, dbProvider.get());
  }

  public static DbModule_ProvideChatDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideChatDaoFactory(module, dbProvider);
  }

  public static ChatDao provideChatDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatDao(db));
  }
}
