/*
 * Assembles a CannedPhrasesRepositoryImpl from four dependencies: the Retrofit-built
 * CannedPhrasesApi, the versions DAO, the canned phrases DAO and TelemetryEvents. Each is pulled
 * from its provider only when get runs, and get then calls newInstance, which invokes the
 * constructor in the same argument order. Every get makes a new repository; sharing one instance
 * must come from scoping outside this class.
 */
package com.fensanix.canned.model;

import com.fensanix.canned.api.CannedPhrasesApi;
import com.fensanix.canned.db.dao.CannedPhrasesDao;
import com.fensanix.canned.db.dao.VersionsDao;
import com.fensanix.canned.telemetry.TelemetryEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CannedPhrasesRepositoryImpl_Factory implements Factory<CannedPhrasesRepositoryImpl> {
  private final Provider<CannedPhrasesApi> apiProvider;

  private final Provider<VersionsDao> versionsDaoProvider;

  private final Provider<CannedPhrasesDao> cannedPhrasesDaoProvider;

  private final Provider<TelemetryEvents> telemetryProvider;

  public CannedPhrasesRepositoryImpl_Factory(Provider<CannedPhrasesApi> apiProvider,
      Provider<VersionsDao> versionsDaoProvider,
      Provider<CannedPhrasesDao> cannedPhrasesDaoProvider,
      Provider<TelemetryEvents> telemetryProvider) {
    this.apiProvider = apiProvider;
    this.versionsDaoProvider = versionsDaoProvider;
    this.cannedPhrasesDaoProvider = cannedPhrasesDaoProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public CannedPhrasesRepositoryImpl get() {
    // The constructor takes VersionsDao before CannedPhrasesDao; the four types all differ, so a
    // swapped argument would fail to compile rather than wire the wrong object.
    return newInstance(apiProvider.get(), versionsDaoProvider.get(), cannedPhrasesDaoProvider.get(), telemetryProvider.get());
  }

  public static CannedPhrasesRepositoryImpl_Factory create(Provider<CannedPhrasesApi> apiProvider,
      Provider<VersionsDao> versionsDaoProvider,
      Provider<CannedPhrasesDao> cannedPhrasesDaoProvider,
      Provider<TelemetryEvents> telemetryProvider) {
    return new CannedPhrasesRepositoryImpl_Factory(apiProvider, versionsDaoProvider, cannedPhrasesDaoProvider, telemetryProvider);
  }

  // Public so other code can build the repository from already-resolved objects without providers.
  public static CannedPhrasesRepositoryImpl newInstance(CannedPhrasesApi api, VersionsDao versionsDao,
      CannedPhrasesDao cannedPhrasesDao, TelemetryEvents telemetry) {
    return new CannedPhrasesRepositoryImpl(api, versionsDao, cannedPhrasesDao, telemetry);
  }
}
