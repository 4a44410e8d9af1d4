/*
 * Fills four dependency fields of a FragmentChatSend instance from providers captured through the
 * constructor or create. injectMembers calls get() on every provider, so the fragment receives
 * resolved objects: an Android injector, a mentions view-model factory, an AI telemetry effect
 * handler and an AI view-model factory. Each write goes through a public static helper that
 * assigns one non-private fragment field.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import presentation.AiViewModelFactory;

/**
 * Keeps no per-fragment state, so a single instance can inject many fragments.
 */
public final class FragmentChatSend_MembersInjector implements MembersInjector<FragmentChatSend> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider;

  private final Provider<AiTelemetryEffectHandler> mAiTelemetryEffectHandlerProvider;

  private final Provider<AiViewModelFactory> mAiViewModelFactoryProvider;

  public FragmentChatSend_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider,
      Provider<AiTelemetryEffectHandler> mAiTelemetryEffectHandlerProvider,
      Provider<AiViewModelFactory> mAiViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mAiTelemetryEffectHandlerProvider = mAiTelemetryEffectHandlerProvider;
    this.mAiViewModelFactoryProvider = mAiViewModelFactoryProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor, and returns the interface
   * type.
   */
  public static MembersInjector<FragmentChatSend> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider,
      Provider<AiTelemetryEffectHandler> mAiTelemetryEffectHandlerProvider,
      Provider<AiViewModelFactory> mAiViewModelFactoryProvider) {
    return new FragmentChatSend_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, mAiTelemetryEffectHandlerProvider, mAiViewModelFactoryProvider);
  }

  /**
   * No member is kept as a provider here: all four objects are obtained during injection, so a
   * failure to build one happens before the fragment can use it.
   */
  @Override
  public void injectMembers(FragmentChatSend instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAiTelemetryEffectHandler(instance, mAiTelemetryEffectHandlerProvider.get());
    injectMAiViewModelFactory(instance, mAiViewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(FragmentChatSend instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(FragmentChatSend instance,
      ViewModelFactory<MentionsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the field directly; calling one helper on its own, without injectMembers, leaves the
   * other three fields untouched.
   */
  public static void injectMAiTelemetryEffectHandler(FragmentChatSend instance,
      AiTelemetryEffectHandler mAiTelemetryEffectHandler) {
    instance.mAiTelemetryEffectHandler = mAiTelemetryEffectHandler;
  }

  public static void injectMAiViewModelFactory(FragmentChatSend instance,
      AiViewModelFactory mAiViewModelFactory) {
    instance.mAiViewModelFactory = mAiViewModelFactory;
  }
}
