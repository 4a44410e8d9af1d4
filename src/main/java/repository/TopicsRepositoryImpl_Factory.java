/*
 * Creates TopicsRepositoryImpl objects from a topics REST API and its parameter object, each
 * fetched through a Provider when get() runs.
 */
package repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.TopicsRestApi;
import network.TopicsRestApiParams;

@SuppressWarnings("NullableProblems")
public final class TopicsRepositoryImpl_Factory implements Factory<TopicsRepositoryImpl> {
  private final Provider<TopicsRestApi> apiProvider;

  private final Provider<TopicsRestApiParams> apiParamsProvider;

  public TopicsRepositoryImpl_Factory(Provider<TopicsRestApi> apiProvider,
      Provider<TopicsRestApiParams> apiParamsProvider) {
    this.apiProvider = apiProvider;
    this.apiParamsProvider = apiParamsProvider;
  }

  @Override
  public TopicsRepositoryImpl get() {
    return newInstance(apiProvider.get(), apiParamsProvider.get());
  }

  public static TopicsRepositoryImpl_Factory create(Provider<TopicsRestApi> apiProvider,
      Provider<TopicsRestApiParams> apiParamsProvider) {
    // create only stores the two providers, and no dependency is requested until get() runs.
    return new TopicsRepositoryImpl_Factory(apiProvider, apiParamsProvider);
  }

  /**
   * Builds a repository straight from supplied values without touching any provider; get() funnels
   * through this method too.
   */
  public static TopicsRepositoryImpl newInstance(TopicsRestApi api, TopicsRestApiParams apiParams) {
    return new TopicsRepositoryImpl(api, apiParams);
  }
}
