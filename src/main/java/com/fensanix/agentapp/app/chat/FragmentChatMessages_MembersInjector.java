/*
 * Fills the dependency fields of a FragmentChatMessages instance from a fixed set of javax.inject
 * providers, following Dagger's MembersInjector contract. The providers are captured once, through
 * the constructor or the static create factory, and every injectMembers call reads from them.
 * Three members are resolved with get() during injection: the Android injector and the two
 * view-model factories. The mentions adapter and the seven message view-model providers are handed
 * to the fragment unresolved, so the fragment decides when to obtain instances. Each assignment
 * goes through a public static helper that writes one fragment field directly.
 */
package com.fensanix.agentapp.app.chat;

import com.fensanix.agentapp.app.chat.message.CallMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;
import com.fensanix.mobile.ui.chat.typing.TypingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected member and keeps no per-fragment state, so one injector can fill
 * any number of fragment instances.
 */
public final class FragmentChatMessages_MembersInjector
    implements MembersInjector<FragmentChatMessages> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider;

  private final Provider<ViewModelFactory<TypingViewModel>> typingViewModelFactoryProvider;

  /**
   * This provider is passed through to the fragment as is rather than resolved, so the fragment
   * receives this very provider object.
   */
  private final Provider<SimpleDiffAdapter<Long>> mMentionsAdapterProvider;

  /**
   * This provider and the next six message view-model providers are also passed through without
   * calling get().
   */
  private final Provider<TextMessageViewModel> mTextMessageViewModelProvider;

  private final Provider<PhotoMessageViewModel> mPhotoMessageViewModelProvider;

  private final Provider<StoryMessageViewModel> mStoryMessageViewModelProvider;

  private final Provider<MediaMessageViewModel> mMediaMessageViewModelProvider;

  private final Provider<AudioMessageViewModel> mAudioMessageViewModelProvider;

  private final Provider<CallMessageViewModel> mCallMessageViewModelProvider;

  private final Provider<ReferralMessageViewModel> mReferralMessageViewModelProvider;

  /**
   * Stores the eleven providers as given; none of them is called here, so building the injector
   * never creates any dependency.
   */
  public FragmentChatMessages_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<TypingViewModel>> typingViewModelFactoryProvider,
      Provider<SimpleDiffAdapter<Long>> mMentionsAdapterProvider,
      Provider<TextMessageViewModel> mTextMessageViewModelProvider,
      Provider<PhotoMessageViewModel> mPhotoMessageViewModelProvider,
      Provider<StoryMessageViewModel> mStoryMessageViewModelProvider,
      Provider<MediaMessageViewModel> mMediaMessageViewModelProvider,
      Provider<AudioMessageViewModel> mAudioMessageViewModelProvider,
      Provider<CallMessageViewModel> mCallMessageViewModelProvider,
      Provider<ReferralMessageViewModel> mReferralMessageViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.typingViewModelFactoryProvider = typingViewModelFactoryProvider;
    this.mMentionsAdapterProvider = mMentionsAdapterProvider;
    this.mTextMessageViewModelProvider = mTextMessageViewModelProvider;
    this.mPhotoMessageViewModelProvider = mPhotoMessageViewModelProvider;
    this.mStoryMessageViewModelProvider = mStoryMessageViewModelProvider;
    this.mMediaMessageViewModelProvider = mMediaMessageViewModelProvider;
    this.mAudioMessageViewModelProvider = mAudioMessageViewModelProvider;
    this.mCallMessageViewModelProvider = mCallMessageViewModelProvider;
    this.mReferralMessageViewModelProvider = mReferralMessageViewModelProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor, and returns the injector
   * typed only as the MembersInjector interface.
   */
  public static MembersInjector<FragmentChatMessages> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory<MentionsViewModel>> viewModelFactoryProvider,
      Provider<ViewModelFactory<TypingViewModel>> typingViewModelFactoryProvider,
      Provider<SimpleDiffAdapter<Long>> mMentionsAdapterProvider,
      Provider<TextMessageViewModel> mTextMessageViewModelProvider,
      Provider<PhotoMessageViewModel> mPhotoMessageViewModelProvider,
      Provider<StoryMessageViewModel> mStoryMessageViewModelProvider,
      Provider<MediaMessageViewModel> mMediaMessageViewModelProvider,
      Provider<AudioMessageViewModel> mAudioMessageViewModelProvider,
      Provider<CallMessageViewModel> mCallMessageViewModelProvider,
      Provider<ReferralMessageViewModel> mReferralMessageViewModelProvider) {
    return new FragmentChatMessages_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, typingViewModelFactoryProvider, mMentionsAdapterProvider, mTextMessageViewModelProvider, mPhotoMessageViewModelProvider, mStoryMessageViewModelProvider, mMediaMessageViewModelProvider, mAudioMessageViewModelProvider, mCallMessageViewModelProvider, mReferralMessageViewModelProvider);
  }

  /**
   * Each get() below may build or look up an object at this moment, so a failing binding shows up
   * during injection; the provider-typed members defer that until the fragment itself calls get().
   */
  @Override
  public void injectMembers(FragmentChatMessages instance) {
    // Resolved now, so the fragment receives a DispatchingAndroidInjector instance, not its
    // provider.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTypingViewModelFactory(instance, typingViewModelFactoryProvider.get());
    // From here on the provider object itself is stored; whether each later get() gives a new or a
    // shared instance depends on how that binding is scoped.
    injectMMentionsAdapterProvider(instance, mMentionsAdapterProvider);
    injectMTextMessageViewModelProvider(instance, mTextMessageViewModelProvider);
    injectMPhotoMessageViewModelProvider(instance, mPhotoMessageViewModelProvider);
    injectMStoryMessageViewModelProvider(instance, mStoryMessageViewModelProvider);
    injectMMediaMessageViewModelProvider(instance, mMediaMessageViewModelProvider);
    injectMAudioMessageViewModelProvider(instance, mAudioMessageViewModelProvider);
    injectMCallMessageViewModelProvider(instance, mCallMessageViewModelProvider);
    injectMReferralMessageViewModelProvider(instance, mReferralMessageViewModelProvider);
  }

  /**
   * Assigns the field directly, so FragmentChatMessages must declare androidInjector with
   * non-private access in this package; the same holds for every static helper below.
   */
  public static void injectAndroidInjector(FragmentChatMessages instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(FragmentChatMessages instance,
      ViewModelFactory<MentionsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTypingViewModelFactory(FragmentChatMessages instance,
      ViewModelFactory<TypingViewModel> typingViewModelFactory) {
    instance.typingViewModelFactory = typingViewModelFactory;
  }

  /**
   * Unlike the three helpers above, this one and the rest take a Provider, matching fragment
   * fields that are declared as providers.
   */
  public static void injectMMentionsAdapterProvider(FragmentChatMessages instance,
      Provider<SimpleDiffAdapter<Long>> mMentionsAdapterProvider) {
    instance.mMentionsAdapterProvider = mMentionsAdapterProvider;
  }

  public static void injectMTextMessageViewModelProvider(FragmentChatMessages instance,
      Provider<TextMessageViewModel> mTextMessageViewModelProvider) {
    instance.mTextMessageViewModelProvider = mTextMessageViewModelProvider;
  }

  public static void injectMPhotoMessageViewModelProvider(FragmentChatMessages instance,
      Provider<PhotoMessageViewModel> mPhotoMessageViewModelProvider) {
    instance.mPhotoMessageViewModelProvider = mPhotoMessageViewModelProvider;
  }

  public static void injectMStoryMessageViewModelProvider(FragmentChatMessages instance,
      Provider<StoryMessageViewModel> mStoryMessageViewModelProvider) {
    instance.mStoryMessageViewModelProvider = mStoryMessageViewModelProvider;
  }

  public static void injectMMediaMessageViewModelProvider(FragmentChatMessages instance,
      Provider<MediaMessageViewModel> mMediaMessageViewModelProvider) {
    instance.mMediaMessageViewModelProvider = mMediaMessageViewModelProvider;
  }

  public static void injectMAudioMessageViewModelProvider(FragmentChatMessages instance,
      Provider<AudioMessageViewModel> mAudioMessageViewModelProvider) {
    instance.mAudioMessageViewModelProvider = mAudioMessageViewModelProvider;
  }

  public static void injectMCallMessageViewModelProvider(FragmentChatMessages instance,
      Provider<CallMessageViewModel> mCallMessageViewModelProvider) {
    instance.mCallMessageViewModelProvider = mCallMessageViewModelProvider;
  }

  public static void injectMReferralMessageViewModelProvider(FragmentChatMessages instance,
      Provider<ReferralMessageViewModel> mReferralMessageViewModelProvider) {
    instance.mReferralMessageViewModelProvider = mReferralMessageViewModelProvider;
  }
}
