/*
 * Fills the injectable fields of an InviteFragment that has already been constructed.
 * injectMembers first sets the Android injector and the view-model factory through the static
 * helpers of GeneralFragment_MembersInjector. It then stores the adapter Provider itself on the
 * fragment, rather than a resolved adapter. The fragment's code that reads these fields depends on
 * injectMembers having run first.
 */
package com.fensanix.mobile.ui.chat.invite;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.general.GeneralFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InviteFragment_MembersInjector implements MembersInjector<InviteFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<InviteViewModel>> viewModelFactoryProvider;

  private final Provider<InviteAdapter> adapterProvider;

  public InviteFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<InviteViewModel>> viewModelFactoryProvider,
      Provider<InviteAdapter> adapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<InviteFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<InviteViewModel>> viewModelFactoryProvider,
      Provider<InviteAdapter> adapterProvider) {
    return new InviteFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(InviteFragment instance) {
    GeneralFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    GeneralFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Passing the Provider instead of adapterProvider.get() leaves the fragment to decide when,
    // and how many times, to obtain an InviteAdapter.
    injectAdapterProvider(instance, adapterProvider);
  }

  public static void injectAdapterProvider(InviteFragment instance,
      Provider<InviteAdapter> adapterProvider) {
    // The field is written directly from another class, so InviteFragment.adapterProvider cannot
    // be private.
    instance.adapterProvider = adapterProvider;
  }
}
