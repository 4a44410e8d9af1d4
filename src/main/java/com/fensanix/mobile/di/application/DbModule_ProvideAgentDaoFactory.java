/*
 * Supplies AgentDao by passing the database obtained from dbProvider to DbModule.provideAgentDao,
 * which reads the agent accessor off it. Nothing is held but the module and provider, so every get
 * re-resolves the database, and a null from the module is turned into an exception here.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.AgentDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideAgentDaoFactory implements Factory<AgentDao> {
  private final DbModule module;
  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideAgentDaoFactory(DbModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AgentDao get() {
    return provideAgentDao(module, dbProvider.get());
  }

  public static DbModule_ProvideAgentDaoFactory create(DbModule module, Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideAgentDaoFactory(module, dbProvider);
  }

  public static AgentDao provideAgentDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentDao(db));
  }
}
