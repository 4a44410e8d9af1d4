/*
 * Assembles the delete account Feature from five inputs: the DeleteAccountFragment, a
 * DeleteAccountReducer, an Android Context, the AccountApi and the AuthRepository. get resolves
 * all five providers in that order and passes them to
 * DeleteAccountFragmentModule.provideDeleteAccountFeature; this class caches no Feature. The
 * static provideDeleteAccountFeature gives the same null-checked call to callers that already hold
 * the inputs.
 */
package com.fensanix.mobile.di.fragments;

import android.content.Context;

import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.ui.profile.api.AccountApi;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountEffect;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountMessage;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountReducer;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tea.Feature;

public final class DeleteAccountFragmentModule_ProvideDeleteAccountFeatureFactory implements Factory<Feature<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect>> {
  private final DeleteAccountFragmentModule module;

  /**
   * Resolved on each get call alongside the Context; the fragment and the context are separate
   * bindings and both reach the module method.
   */
  private final Provider<DeleteAccountFragment> fragmentProvider;

  private final Provider<DeleteAccountReducer> reducerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountApi> apiProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DeleteAccountFragmentModule_ProvideDeleteAccountFeatureFactory(
      DeleteAccountFragmentModule module, Provider<DeleteAccountFragment> fragmentProvider,
      Provider<DeleteAccountReducer> reducerProvider, Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.reducerProvider = reducerProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Any provider that throws aborts construction before the module is called, because Java
   * evaluates all five provider results as arguments first.
   */
  @Override
  public Feature<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect> get() {
    return provideDeleteAccountFeature(module, fragmentProvider.get(), reducerProvider.get(), contextProvider.get(), apiProvider.get(), authRepositoryProvider.get());
  }

  public static DeleteAccountFragmentModule_ProvideDeleteAccountFeatureFactory create(
      DeleteAccountFragmentModule module, Provider<DeleteAccountFragment> fragmentProvider,
      Provider<DeleteAccountReducer> reducerProvider, Provider<Context> contextProvider,
      Provider<AccountApi> apiProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new DeleteAccountFragmentModule_ProvideDeleteAccountFeatureFactory(module, fragmentProvider, reducerProvider, contextProvider, apiProvider, authRepositoryProvider);
  }

  /**
   * Rejects a null Feature from the module with a NullPointerException.
   */
  public static Feature<DeleteAccountMessage, DeleteAccountState, DeleteAccountEffect> provideDeleteAccountFeature(
      DeleteAccountFragmentModule instance, DeleteAccountFragment fragment,
      DeleteAccountReducer reducer, Context context, AccountApi api,
      AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteAccountFeature(fragment, reducer, context, api, authRepository));
  }
}
