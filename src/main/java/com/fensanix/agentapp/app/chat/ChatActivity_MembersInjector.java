/*
 * Fills the injectable fields of a ChatActivity from Dagger providers. The constructor and the
 * static create factory store one Provider per dependency. injectMembers then calls get() on each
 * provider and hands the result to a static setter that writes the matching field on the activity.
 * The Android injector goes through UIActivity_MembersInjector's static setter rather than one of
 * this class, and the seven ChatActivity fields follow. Each static setter can also be called
 * alone to assign one field without touching the others.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.ui.shared.core.UIActivity_MembersInjector;
import com.fensanix.mobile.model.repository.ChatsRepository;
import com.fensanix.mobile.model.repository.NewChatsRepository;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.assigned.AssignedAgentViewModel;
import com.fensanix.mobile.ui.chat.info.ChatInfoViewModel;
import com.fensanix.voice.domain.VoiceRecordingCore;
import com.fensanix.voice.media.vibro.VoiceVibrator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import presentation.AiViewModelFactory;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * Each provider is asked for a value once per injectMembers call; whether get() returns a fresh
   * or a shared instance is decided by the provider's binding, not here.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ChatsRepository> mChatsRepositoryProvider;

  private final Provider<NewChatsRepository> mNewChatsRepositoryProvider;

  private final Provider<ViewModelFactory<ChatInfoViewModel>> mChatInfoViewModelFactoryProvider;

  private final Provider<ViewModelFactory<AssignedAgentViewModel>> mAssignedAgentViewModelFactoryProvider;

  private final Provider<VoiceVibrator> mVoiceVibratorProvider;

  private final Provider<VoiceRecordingCore> mVoiceRecordingCoreProvider;

  private final Provider<AiViewModelFactory> mAiViewModelFactoryProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is resolved
   * until injectMembers runs.
   */
  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatsRepository> mChatsRepositoryProvider,
      Provider<NewChatsRepository> mNewChatsRepositoryProvider,
      Provider<ViewModelFactory<ChatInfoViewModel>> mChatInfoViewModelFactoryProvider,
      Provider<ViewModelFactory<AssignedAgentViewModel>> mAssignedAgentViewModelFactoryProvider,
      Provider<VoiceVibrator> mVoiceVibratorProvider,
      Provider<VoiceRecordingCore> mVoiceRecordingCoreProvider,
      Provider<AiViewModelFactory> mAiViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mChatsRepositoryProvider = mChatsRepositoryProvider;
    this.mNewChatsRepositoryProvider = mNewChatsRepositoryProvider;
    this.mChatInfoViewModelFactoryProvider = mChatInfoViewModelFactoryProvider;
    this.mAssignedAgentViewModelFactoryProvider = mAssignedAgentViewModelFactoryProvider;
    this.mVoiceVibratorProvider = mVoiceVibratorProvider;
    this.mVoiceRecordingCoreProvider = mVoiceRecordingCoreProvider;
    this.mAiViewModelFactoryProvider = mAiViewModelFactoryProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it as the MembersInjector interface,
   * so callers depend only on that interface.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ChatsRepository> mChatsRepositoryProvider,
      Provider<NewChatsRepository> mNewChatsRepositoryProvider,
      Provider<ViewModelFactory<ChatInfoViewModel>> mChatInfoViewModelFactoryProvider,
      Provider<ViewModelFactory<AssignedAgentViewModel>> mAssignedAgentViewModelFactoryProvider,
      Provider<VoiceVibrator> mVoiceVibratorProvider,
      Provider<VoiceRecordingCore> mVoiceRecordingCoreProvider,
      Provider<AiViewModelFactory> mAiViewModelFactoryProvider) {
    return new ChatActivity_MembersInjector(androidInjectorProvider, mChatsRepositoryProvider, mNewChatsRepositoryProvider, mChatInfoViewModelFactoryProvider, mAssignedAgentViewModelFactoryProvider, mVoiceVibratorProvider, mVoiceRecordingCoreProvider, mAiViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The injector field handled by the UIActivity injector is set first; after it, the order does
    // not matter because each assignment writes a separate field.
    UIActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMChatsRepository(instance, mChatsRepositoryProvider.get());
    injectMNewChatsRepository(instance, mNewChatsRepositoryProvider.get());
    injectMChatInfoViewModelFactory(instance, mChatInfoViewModelFactoryProvider.get());
    injectMAssignedAgentViewModelFactory(instance, mAssignedAgentViewModelFactoryProvider.get());
    injectMVoiceVibrator(instance, mVoiceVibratorProvider.get());
    injectMVoiceRecordingCore(instance, mVoiceRecordingCoreProvider.get());
    injectMAiViewModelFactory(instance, mAiViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible from this package; a null argument
   * is stored as given.
   */
  public static void injectMChatsRepository(ChatActivity instance,
      ChatsRepository mChatsRepository) {
    instance.mChatsRepository = mChatsRepository;
  }

  public static void injectMNewChatsRepository(ChatActivity instance,
      NewChatsRepository mNewChatsRepository) {
    instance.mNewChatsRepository = mNewChatsRepository;
  }

  public static void injectMChatInfoViewModelFactory(ChatActivity instance,
      ViewModelFactory<ChatInfoViewModel> mChatInfoViewModelFactory) {
    instance.mChatInfoViewModelFactory = mChatInfoViewModelFactory;
  }

  public static void injectMAssignedAgentViewModelFactory(ChatActivity instance,
      ViewModelFactory<AssignedAgentViewModel> mAssignedAgentViewModelFactory) {
    instance.mAssignedAgentViewModelFactory = mAssignedAgentViewModelFactory;
  }

  /**
   * Assigns the vibrator the same direct way, replacing any earlier value.
   */
  public static void injectMVoiceVibrator(ChatActivity instance, VoiceVibrator mVoiceVibrator) {
    instance.mVoiceVibrator = mVoiceVibrator;
  }

  public static void injectMVoiceRecordingCore(ChatActivity instance,
      VoiceRecordingCore mVoiceRecordingCore) {
    instance.mVoiceRecordingCore = mVoiceRecordingCore;
  }

  /**
   * Last of the setters; like the others it neither checks nor copies its argument.
   */
  public static void injectMAiViewModelFactory(ChatActivity instance,
      AiViewModelFactory mAiViewModelFactory) {
    instance.mAiViewModelFactory = mAiViewModelFactory;
  }
}
