/*
 * Supplies AgentStatusDao, a DAO from the status package that is still read from the same
 * AppDatabase, via DbModule.provideAgentStatusDao. Each get pulls the database from dbProvider and
 * calls the module method again; a null result is rejected by the null check rather than passed
 * on.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.model.db.AppDatabase;
import com.fensanix.status.db.dao.AgentStatusDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAgentStatusDaoFactory implements Factory<AgentStatusDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideAgentStatusDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AgentStatusDao get() {
    return provideAgentStatusDao(module, dbProvider.get());
  }

  public static DbModule_ProvideAgentStatusDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideAgentStatusDaoFactory(module, dbProvider);
  }

  public static AgentStatusDao provideAgentStatusDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentStatusDao(db));
  }
}
