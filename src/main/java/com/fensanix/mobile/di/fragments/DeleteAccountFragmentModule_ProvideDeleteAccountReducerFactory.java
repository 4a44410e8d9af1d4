/*
 * Supplies a DeleteAccountReducer by calling
 * DeleteAccountFragmentModule.provideDeleteAccountReducer, which takes no inputs, on each get
 * call; nothing is cached here.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.ui.profile.delete.DeleteAccountReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountFragmentModule_ProvideDeleteAccountReducerFactory implements Factory<DeleteAccountReducer> {
  private final DeleteAccountFragmentModule module;

  public DeleteAccountFragmentModule_ProvideDeleteAccountReducerFactory(
      DeleteAccountFragmentModule module) {
    this.module = module;
  }

  @Override
  public DeleteAccountReducer get() {
    return provideDeleteAccountReducer(module);
  }

  public static DeleteAccountFragmentModule_ProvideDeleteAccountReducerFactory create(
      DeleteAccountFragmentModule module) {
    return new DeleteAccountFragmentModule_ProvideDeleteAccountReducerFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so a null reducer is never injected.
   */
  public static DeleteAccountReducer provideDeleteAccountReducer(
      DeleteAccountFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountReducer());
  }
}
