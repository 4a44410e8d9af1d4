/*
 * Supplies an OkHttpClient to the Dagger graph from GlobalModule.provideOkHttpClient; get and the
 * static method share one path, so both apply the same null check.
 */
package com.fensanix.canned.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GlobalModule module;

  public GlobalModule_ProvideOkHttpClientFactory(GlobalModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static GlobalModule_ProvideOkHttpClientFactory create(GlobalModule module) {
    return new GlobalModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(GlobalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
