/*
 * Provides a LifecycleCoroutineScope from
 * CannedPhrasesFragmentModule.provideLifecycleCoroutineScope, so coroutines launched in it are
 * tied to whatever Lifecycle the module draws the scope from.
 */
package com.fensanix.canned.di.fragment;

import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory implements Factory<LifecycleCoroutineScope> {
  private final CannedPhrasesFragmentModule module;

  public CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory(
      CannedPhrasesFragmentModule module) {
    this.module = module;
  }

  // Nothing is cached: each get asks the module again, and a null return throws a
  // NullPointerException from the static method below.
  @Override
  public LifecycleCoroutineScope get() {
    return provideLifecycleCoroutineScope(module);
  }

  public static CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory create(
      CannedPhrasesFragmentModule module) {
    return new CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory(module);
  }

  // Static route for callers that already hold the module, with the same null check.
  public static LifecycleCoroutineScope provideLifecycleCoroutineScope(
      CannedPhrasesFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleCoroutineScope());
  }
}
