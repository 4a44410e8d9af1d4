/*
 * Supplies a VersionsDao by asking DbModule for it from the database returned by the database
 * provider. Nothing is cached, so each get() resolves the database provider and calls the module
 * again.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.db.CannedPhrasesDatabase;
import com.fensanix.canned.db.dao.VersionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideVersionsDaoFactory implements Factory<VersionsDao> {
  private final DbModule module;

  private final Provider<CannedPhrasesDatabase> dbProvider;

  public DbModule_ProvideVersionsDaoFactory(DbModule module,
      Provider<CannedPhrasesDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VersionsDao get() {
    // The database is resolved before the DAO is requested, so the DAO always comes from a
    // database supplied by the provider.
    return provideVersionsDao(module, dbProvider.get());
  }

  public static DbModule_ProvideVersionsDaoFactory create(DbModule module,
      Provider<CannedPhrasesDatabase> dbProvider) {
    return new DbModule_ProvideVersionsDaoFactory(module, dbProvider);
  }

  public static VersionsDao provideVersionsDao(DbModule instance, CannedPhrasesDatabase db) {
    // A null DAO from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionsDao(db));
  }
}
