/*
 * Supplies the Context held by GlobalModule, calling the module on each get() and failing with an
 * exception if it returns null.
 */
package com.fensanix.canned.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalModule_ProvideContextFactory implements Factory<Context> {
  private final GlobalModule module;

  public GlobalModule_ProvideContextFactory(GlobalModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static GlobalModule_ProvideContextFactory create(GlobalModule module) {
    return new GlobalModule_ProvideContextFactory(module);
  }

  public static Context provideContext(GlobalModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
