/*
 * Wraps InviteFragmentModule.provideSelectionHelper as a Dagger Factory whose only dependency is
 * the module itself.
 */
package com.fensanix.mobile.di.fragments.chat;

import com.fensanix.mobile.support.helpers.SelectionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFragmentModule_ProvideSelectionHelperFactory implements Factory<SelectionHelper<Long>> {
  private final InviteFragmentModule module;

  public InviteFragmentModule_ProvideSelectionHelperFactory(InviteFragmentModule module) {
    this.module = module;
  }

  @Override
  public SelectionHelper<Long> get() {
    // Every call returns the helper held by that module instance, so all consumers built from one
    // module share a single SelectionHelper.
    return provideSelectionHelper(module);
  }

  public static InviteFragmentModule_ProvideSelectionHelperFactory create(
      InviteFragmentModule module) {
    return new InviteFragmentModule_ProvideSelectionHelperFactory(module);
  }

  public static SelectionHelper<Long> provideSelectionHelper(InviteFragmentModule instance) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectionHelper());
  }
}
