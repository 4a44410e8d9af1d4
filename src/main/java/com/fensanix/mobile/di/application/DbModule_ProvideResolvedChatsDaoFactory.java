/*
 * Supplies a ResolvedChatsDao to the Dagger graph: each get() pulls the AppDatabase from
 * dbProvider and hands it to the module's provideResolvedChatsDao. The static helper can also be
 * called directly. It routes the module's result through checkNotNullFromProvides, so a null DAO
 * fails at provision time instead of reaching an injection site.
 */
package com.fensanix.mobile.di.application;

import com.fensanix.mobile.db.dao.ResolvedChatsDao;
import com.fensanix.mobile.model.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideResolvedChatsDaoFactory implements Factory<ResolvedChatsDao> {
  private final DbModule module;

  private final Provider<AppDatabase> dbProvider;

  public DbModule_ProvideResolvedChatsDaoFactory(DbModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ResolvedChatsDao get() {
    return provideResolvedChatsDao(module, dbProvider.get());
  }

  public static DbModule_ProvideResolvedChatsDaoFactory create(DbModule module,
      Provider<AppDatabase> dbProvider) {
    return new DbModule_ProvideResolvedChatsDaoFactory(module, dbProvider);
  }

  public static ResolvedChatsDao provideResolvedChatsDao(DbModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideResolvedChatsDao(db));
  }
}
