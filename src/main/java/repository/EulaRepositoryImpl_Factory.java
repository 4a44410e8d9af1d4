/*
 * Builds EulaRepositoryImpl objects for Dagger. It holds providers for the REST API and the global
 * request parameters, and each get() call resolves both and passes them to the constructor.
 */
package repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.EulaRestApi;
import network.RestApiGlobalParams;

public final class EulaRepositoryImpl_Factory implements Factory<EulaRepositoryImpl> {
  private final Provider<EulaRestApi> apiProvider;

  private final Provider<RestApiGlobalParams> paramsProvider;

  public EulaRepositoryImpl_Factory(Provider<EulaRestApi> apiProvider,
      Provider<RestApiGlobalParams> paramsProvider) {
    this.apiProvider = apiProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public EulaRepositoryImpl get() {
    // Both providers are queried on every call, and a new repository is constructed each time.
    return newInstance(apiProvider.get(), paramsProvider.get());
  }

  public static EulaRepositoryImpl_Factory create(Provider<EulaRestApi> apiProvider,
      Provider<RestApiGlobalParams> paramsProvider) {
    return new EulaRepositoryImpl_Factory(apiProvider, paramsProvider);
  }

  public static EulaRepositoryImpl newInstance(EulaRestApi api, RestApiGlobalParams params) {
    return new EulaRepositoryImpl(api, params);
  }
}
