/*
 * Supplies MessageDao through DbModule.provideMessageDao, using the database fetched from
 * dbProvider at the moment get is called. create and the constructor only store the module and
 * provider; the work happens in the static method, which throws if the module returns null rather
 * than a DAO.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.MessageDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideMessageDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageDao get() {
    return provideMessageDao(module, dbProvider.get());
  }

  public static DbModule_ProvideMessageDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideMessageDaoFactory(module, dbProvider);
  }

  public static MessageDao provideMessageDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageDao(db));
  }
}
