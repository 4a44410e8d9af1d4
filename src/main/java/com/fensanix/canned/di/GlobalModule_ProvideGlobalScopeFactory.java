/*
 * Supplies a CoroutineScope to the Dagger graph by calling provideGlobalScope on the GlobalModule
 * it holds; the static provideGlobalScope lets a caller that already has the module skip the
 * factory object.
 */
package com.fensanix.canned.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
  private final GlobalModule module;

  public GlobalModule_ProvideGlobalScopeFactory(GlobalModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideGlobalScope(module);
  }

  public static GlobalModule_ProvideGlobalScopeFactory create(GlobalModule module) {
    return new GlobalModule_ProvideGlobalScopeFactory(module);
  }

  // Rejects a null from the module method with a NullPointerException, so a missing scope fails at
  // injection time rather than where it is first used.
  public static CoroutineScope provideGlobalScope(GlobalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalScope());
  }
}
