/*
 * Supplies AccountDao by handing the database from dbProvider to DbModule.provideAccountDao, which
 * returns the database's account accessor. get resolves the database on every call, and the static
 * provideAccountDao rejects a null result with NullPointerException, so consumers never receive
 * null.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.AccountDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAccountDaoFactory implements Factory<AccountDao> {
  private final DbModule module;
  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideAccountDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AccountDao get() {
    return provideAccountDao(module, dbProvider.get());
  }

  public static DbModule_ProvideAccountDaoFactory create(DbModule module, Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideAccountDaoFactory(module, dbProvider);
  }

  public static AccountDao provideAccountDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDao(db));
  }
}
