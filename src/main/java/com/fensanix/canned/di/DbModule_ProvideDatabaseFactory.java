/*
 * Supplies the CannedPhrasesDatabase by calling DbModule.provideDatabase with a Context from its
 * provider. This factory itself keeps no instance, so a single database per graph relies on the
 * caller caching it.
 */
package com.fensanix.canned.di;

import android.content.Context;

import com.fensanix.canned.db.CannedPhrasesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideDatabaseFactory implements Factory<CannedPhrasesDatabase> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideDatabaseFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CannedPhrasesDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DbModule_ProvideDatabaseFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static CannedPhrasesDatabase provideDatabase(DbModule instance, Context context) {
    // A null database from the module method throws here instead of reaching the DAO factories.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
