/*
 * Hands the graph a SettingsChecker built by GlobalModule.provideSettingsChecker, reached either
 * through get or through the static provideSettingsChecker, which needs no factory instance.
 */
package com.fensanix.canned.di;

import com.fensanix.canned.SettingsChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalModule_ProvideSettingsCheckerFactory implements Factory<SettingsChecker> {
  // Kept for the factory's lifetime; every get call goes through this same module.
  private final GlobalModule module;

  public GlobalModule_ProvideSettingsCheckerFactory(GlobalModule module) {
    this.module = module;
  }

  @Override
  public SettingsChecker get() {
    return provideSettingsChecker(module);
  }

  public static GlobalModule_ProvideSettingsCheckerFactory create(GlobalModule module) {
    return new GlobalModule_ProvideSettingsCheckerFactory(module);
  }

  // A null returned by the module raises a NullPointerException here instead of being injected.
  public static SettingsChecker provideSettingsChecker(GlobalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsChecker());
  }
}
