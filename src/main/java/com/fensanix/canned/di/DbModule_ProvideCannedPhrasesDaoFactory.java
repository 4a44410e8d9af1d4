/*
 * Supplies a CannedPhrasesDao by asking DbModule for it from the database returned by the database
 * provider. Each get() calls the module again; the database itself is shared only if the given
 * provider caches it.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.db.CannedPhrasesDatabase;
import com.fensanix.canned.db.dao.CannedPhrasesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCannedPhrasesDaoFactory implements Factory<CannedPhrasesDao> {
  private final DbModule module;

  private final Provider<CannedPhrasesDatabase> dbProvider;

  public DbModule_ProvideCannedPhrasesDaoFactory(DbModule module,
      Provider<CannedPhrasesDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CannedPhrasesDao get() {
    // The database is fetched first, so opening it happens before the DAO is requested.
    return provideCannedPhrasesDao(module, dbProvider.get());
  }

  public static DbModule_ProvideCannedPhrasesDaoFactory create(DbModule module,
      Provider<CannedPhrasesDatabase> dbProvider) {
    return new DbModule_ProvideCannedPhrasesDaoFactory(module, dbProvider);
  }

  public static CannedPhrasesDao provideCannedPhrasesDao(DbModule instance,
      CannedPhrasesDatabase db) {
    // A null DAO from the module fails here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideCannedPhrasesDao(db));
  }
}
