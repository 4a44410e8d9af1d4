/*
 * Supplies SettingsRepositoryImpl objects to Dagger from two providers: the AI settings REST API
 * and the global request parameters. get() resolves both and delegates to newInstance, which
 * callers can also use directly when both values are already at hand.
 */
package repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.AiSettingsRestApi;
import network.RestApiGlobalParams;

@SuppressWarnings("NullableProblems")
public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<AiSettingsRestApi> aiApiProvider;

  private final Provider<RestApiGlobalParams> paramsProvider;

  public SettingsRepositoryImpl_Factory(Provider<AiSettingsRestApi> aiApiProvider,
      Provider<RestApiGlobalParams> paramsProvider) {
    this.aiApiProvider = aiApiProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public SettingsRepositoryImpl get() {
    // Dependencies are requested here at call time, not in the constructor, which only stores the
    // providers.
    return newInstance(aiApiProvider.get(), paramsProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(Provider<AiSettingsRestApi> aiApiProvider,
      Provider<RestApiGlobalParams> paramsProvider) {
    return new SettingsRepositoryImpl_Factory(aiApiProvider, paramsProvider);
  }

  public static SettingsRepositoryImpl newInstance(AiSettingsRestApi aiApi,
      RestApiGlobalParams params) {
    return new SettingsRepositoryImpl(aiApi, params);
  }
}
