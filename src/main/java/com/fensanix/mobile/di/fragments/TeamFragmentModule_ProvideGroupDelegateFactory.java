/*
 * Produces the group row delegate that TeamFragmentModule contributes into its Long-keyed delegate
 * Set. get pulls the TeamFragment and MessageFormatter from their providers and forwards the
 * GroupViewModel provider untouched; the module then builds a GroupDelegate from the fragment's
 * view lifecycle owner and view model.
 */
package com.fensanix.mobile.di.fragments;

import com.fensanix.mobile.support.dg.AdapterDelegate;
import com.fensanix.mobile.support.format.MessageFormatter;
import com.fensanix.mobile.ui.team.TeamFragment;
import com.fensanix.mobile.ui.team.items.group.GroupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TeamFragmentModule_ProvideGroupDelegateFactory implements Factory<AdapterDelegate<Long>> {
  private final TeamFragmentModule module;

  private final Provider<TeamFragment> fragmentProvider;

  /**
   * Not resolved here; GroupDelegate receives the provider itself and decides when to ask it for a
   * GroupViewModel.
   */
  private final Provider<GroupViewModel> itemViewModelProvider;

  private final Provider<MessageFormatter> messageFormatterProvider;

  public TeamFragmentModule_ProvideGroupDelegateFactory(TeamFragmentModule module,
      Provider<TeamFragment> fragmentProvider, Provider<GroupViewModel> itemViewModelProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.itemViewModelProvider = itemViewModelProvider;
    this.messageFormatterProvider = messageFormatterProvider;
  }

  @Override
  public AdapterDelegate<Long> get() {
    // Each call yields a new GroupDelegate, because the module method constructs one every time.
    return provideGroupDelegate(module, fragmentProvider.get(), itemViewModelProvider, messageFormatterProvider.get());
  }

  public static TeamFragmentModule_ProvideGroupDelegateFactory create(TeamFragmentModule module,
      Provider<TeamFragment> fragmentProvider, Provider<GroupViewModel> itemViewModelProvider,
      Provider<MessageFormatter> messageFormatterProvider) {
    return new TeamFragmentModule_ProvideGroupDelegateFactory(module, fragmentProvider, itemViewModelProvider, messageFormatterProvider);
  }

  public static AdapterDelegate<Long> provideGroupDelegate(TeamFragmentModule instance,
      TeamFragment fragment, Provider<GroupViewModel> itemViewModelProvider,
      MessageFormatter messageFormatter) {
    // Throws if the module hands back null, so the failure shows up when the graph asks for this
    // delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupDelegate(fragment, itemViewModelProvider, messageFormatter));
  }
}
