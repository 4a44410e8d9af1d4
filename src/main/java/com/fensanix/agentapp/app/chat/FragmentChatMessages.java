/*
 * Shows one chat's messages in a reversed RecyclerView, together with a typing line, a mention
 * suggestion list, an empty-chat placeholder, a retry button and a scroll-to-bottom button. Dagger
 * fills the view-model providers on attach, and onCreateView wires the activity-scoped mention and
 * typing view models. onViewCreated builds the list, a ChatPresenter that uses this fragment as
 * its view, and the adapter. onStart takes the activity-scoped ChatViewModel and subscribes to its
 * live data; onStop drops the fragment-owned subscriptions and unregisters the presenter from
 * EBus. Message lists reach the adapter through updateChatMessages, and presenter callbacks open
 * media, the dialer or menus, or scroll to a message.
 */
package com.fensanix.agentapp.app.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.message.CallMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel;
import com.fensanix.agentapp.app.chat.message.audio.MediaMessageViewModel;
import com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel;
import com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel;
import com.fensanix.agentapp.app.core.DataInterface;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.databinding.FragmentChatMessagesBinding;
import com.fensanix.agentapp.app.features.fileupload.MediaUploadProvider;
import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.model.IMessage;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.ui.HeaderItemDecoration;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoImageUtils;
import com.fensanix.agentapp.app.util.JivoIntentUtils;
import com.fensanix.agentapp.app.viewer.ImageViewerActivity;
import com.fensanix.mobile.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.mobile.support.view.PageScrollHelper;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.mention.MentionsViewModel;
import com.fensanix.mobile.ui.chat.mention.items.MentionItemDecorator;
import com.fensanix.mobile.ui.chat.reaction.PhotoMessageViewModel;
import com.fensanix.mobile.ui.chat.reaction.TextMessageViewModel;
import com.fensanix.mobile.ui.chat.typing.TypingViewModel;
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuDialog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

/**
 * HasAndroidInjector lets fragments nested inside this one be injected through the injector this
 * fragment receives.
 */
public class FragmentChatMessages extends UIFragment implements DataInterface, IChatView, HasAndroidInjector {
    /**
     * Works only while the view exists, from setAdapter in onViewCreated until mBinding is nulled
     * in onDestroyView.
     */
    MessagesRecyclerAdapter getAdapter(){return (MessagesRecyclerAdapter) mBinding.list.getAdapter();}
    private FragmentChatMessagesBinding mBinding;
    /**
     * When true, each insertion scrolls to position 0. The PageScrollHelper listener clears it
     * when the user scrolls away, and the floating button sets it again.
     */
    boolean needScrollToTop = true;
    /**
     * Kept across recreation under the key msgCount.
     */
    int prevMsgCount = 0;
    private PageScrollHelper mPageScrollHelper;
    private ChatViewModel chatViewModel;
    private Observer<IUserInfo> userInfoObserver;
    /**
     * Set at the end of onStart so that the chat-data callback does not attach userInfoObserver a
     * second time. LiveData rejects one observer instance attached under two different owners.
     */
    private boolean isObserving;

    /**
     * Returned by androidInjector() for nested fragments.
     */
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    /**
     * The adapter receives these providers so that each message row can obtain its own view model
     * of the matching type.
     */
    @Inject
    Provider<TextMessageViewModel> mTextMessageViewModelProvider;
    @Inject
    Provider<PhotoMessageViewModel> mPhotoMessageViewModelProvider;
    @Inject
    Provider<StoryMessageViewModel> mStoryMessageViewModelProvider;
    @Inject
    Provider<MediaMessageViewModel> mMediaMessageViewModelProvider;
    @Inject
    Provider<AudioMessageViewModel> mAudioMessageViewModelProvider;
    @Inject
    Provider<CallMessageViewModel> mCallMessageViewModelProvider;
    @Inject
    Provider<ReferralMessageViewModel> mReferralMessageViewModelProvider;
    /**
     * Factories for view models scoped to the activity, so other fragments of the same activity
     * that ask for these classes get the same instances.
     */
    @Inject
    ViewModelFactory<MentionsViewModel> viewModelFactory;
    @Inject
    ViewModelFactory<TypingViewModel> typingViewModelFactory;
    /**
     * A new mentions adapter is taken each time the view is created.
     */
    @Inject Provider<SimpleDiffAdapter<Long>> mMentionsAdapterProvider;
    private SimpleDiffAdapter<Long> mMentionsAdapter;
    public MentionsViewModel mMentionsViewModel;
    ChatPresenter chatPresenter;
    private MessagesRecyclerAdapter messagesRecyclerAdapter;
    public TypingViewModel mTypingViewModel;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    public FragmentChatMessages() {
        super(R.layout.fragment_chat_messages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentChatMessagesBinding.bind(view);
        // An empty listener makes the banner clickable, so taps stop at it and do not fall through
        // to the list underneath.
        mBinding.hiddenMessages.setOnClickListener(view1 -> {});
        mMentionsViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(MentionsViewModel.class);
        mMentionsViewModel.getVisible().observe(getViewLifecycleOwner(), mentionVisible -> {
            mBinding.mentionsView.setVisibility(mentionVisible ? View.VISIBLE : View.GONE);
        });
        mTypingViewModel = ViewModelProviders.of(getActivity(), typingViewModelFactory).get(TypingViewModel.class);
        mTypingViewModel.getInProgress().observe(getViewLifecycleOwner(), typingVisible -> {
            mBinding.typingView.setVisibility(typingVisible ? View.VISIBLE : View.GONE);
        });
        // Up to two names are shown. For example, five typing agents give two shortened names plus
        // the number 3 for the others; a single agent shows the full name.
        mTypingViewModel.getAgentsList().observe(getViewLifecycleOwner(), podTypingAgents -> {
            if(podTypingAgents.isEmpty()) {
                mBinding.typingView.setText("");
            } else if(podTypingAgents.size() == 1) {
                mBinding.typingView.setText(getString(R.string.Chat_System_OneAgentTyping, mTypingViewModel.getAgentName(podTypingAgents.get(0))));
            } else {
                String oneTyping = cutName(mTypingViewModel.getAgentName(podTypingAgents.get(0)));
                String twoTyping = cutName(mTypingViewModel.getAgentName(podTypingAgents.get(1)));
                if(podTypingAgents.size() == 2) {
                    mBinding.typingView.setText(getString(R.string.Chat_System_TwoAgentsTyping, oneTyping, twoTyping));
                } else {
                    mBinding.typingView.setText(getString(R.string.Chat_System_FewAgentsTyping, oneTyping, twoTyping, podTypingAgents.size() - 2));
                }
            }
        });
        return view;
    }

    /**
     * Keeps the first word, the first letter of the second and a period, so "First Last" becomes
     * "First L.". Names with no space, or with the space first or last, are returned unchanged.
     */
    private String cutName(String agentName) {
        int index = agentName.indexOf(" ");
        if(index > 0 && index < agentName.length() - 1) {
            agentName = agentName.substring(0, index + 2) + ".";
        }
        return agentName;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onViewCreated restores these, so the auto-scroll state survives recreation.
        outState.putInt("msgCount", prevMsgCount);
        outState.putBoolean("needScroll", needScrollToTop);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The defaults match the field initializers for a fresh start.
        if (savedInstanceState != null) {
            prevMsgCount = savedInstanceState.getInt("msgCount", 0);
            needScrollToTop = savedInstanceState.getBoolean("needScroll", true);
        }
        // With reverse layout, position 0 is drawn at the bottom, so scrolling to 0 brings the
        // bottom end of the conversation into view.
        LinearLayoutManager linearLayoutManager = new WrapLinearLayout(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setAutoMeasureEnabled(false);

        // A new presenter is made for each view; its view is cleared again in onDestroyView.
        chatPresenter = new ChatPresenter();
        chatPresenter.setView(this);
        // The user and preference providers come from FakeInjector, and the per-type view-model
        // providers come from Dagger.
        messagesRecyclerAdapter = new MessagesRecyclerAdapter(
                new FakeInjector().getComponent(IUserProvider.class),
                chatPresenter.getChatInfoProvider(),
                new FakeInjector().getComponent(IPreferenceProvider.class),
                getViewLifecycleOwner(),
                mTextMessageViewModelProvider,
                mPhotoMessageViewModelProvider,
                mStoryMessageViewModelProvider,
                mMediaMessageViewModelProvider,
                mAudioMessageViewModelProvider,
                mCallMessageViewModelProvider,
                mReferralMessageViewModelProvider);
        mBinding.list.setLayoutManager(linearLayoutManager);
        mBinding.list.addItemDecoration(new SpacingItemDecoration());
        mBinding.list.addItemDecoration(new HeaderItemDecoration(mBinding.list, messagesRecyclerAdapter));
        // A change duration of zero makes rebinding a changed row, as in notifyMessageUpdated,
        // redraw at once without the change cross-fade.
        mBinding.list.getItemAnimator().setChangeDuration(0);
        mBinding.scrollTopFab.setOnClickListener(v -> {
            mBinding.list.smoothScrollToPosition(0);
            needScrollToTop = true;
        });

        // The paging callback reads chatViewModel when it fires, so it depends on onStart having
        // assigned it. Paging stays off until updateChatMessages finds a loading item.
        mPageScrollHelper = new PageScrollHelper(mBinding.list, mBinding.scrollTopFab, () -> chatViewModel.requestOldestPage());
        mPageScrollHelper.setHasNextPage(false);
        mPageScrollHelper.setNeedScrollToTopListener(needScrollToTop -> this.needScrollToTop = needScrollToTop);

        mBinding.fragChatProgressbar.setEnabled(false);
        mBinding.fragChatProgressbar.setColorSchemeResources(R.color.accent);
        mBinding.fragChatProgressbar.setProgressBackgroundColorSchemeResource(R.color.milk);

        messagesRecyclerAdapter.setActionListener(chatPresenter);

        mBinding.list.setAdapter(messagesRecyclerAdapter);
        // New items auto-scroll to position 0 only while the user has not scrolled away.
        getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (needScrollToTop) {
                    mBinding.list.smoothScrollToPosition(0);
                }
            }
        });

        // Removes itself on the first non-null user info, so it reacts at most once per
        // registration.
        userInfoObserver = new Observer<IUserInfo>() {
            @Override
            public void onChanged(IUserInfo iUserInfo) {
                if(iUserInfo != null) {
                    chatViewModel.getUserData().removeObserver(this);
                    IChatData chatDataData = chatViewModel.getChatData().getValue();
                }
            }
        };
        // The placeholder stays hidden until the first message list decides whether the chat is
        // empty.
        setEmptyState(false);
        // Retry hides its own view and asks the view model for the first page again.
        mBinding.retryBtn.setOnClickListener(view1 -> {
            mBinding.retryView.setVisibility(View.GONE);
            this.chatViewModel.requestInitialPage();
        });

        mMentionsAdapter = mMentionsAdapterProvider.get();
        mBinding.mentionsRecyclerView.addItemDecoration(new MentionItemDecorator());
        mBinding.mentionsRecyclerView.setHasFixedSize(true);
        mBinding.mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.mentionsRecyclerView.setAdapter(mMentionsAdapter);
        // The list has a fixed size, so adapter changes alone would not resize it; requestLayout
        // forces a new measure when the items change.
        mMentionsViewModel.getItems().observe(getViewLifecycleOwner(), items -> {
            mBinding.mentionsEmptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            mMentionsAdapter.setItems(items);
            mBinding.mentionsRecyclerView.requestLayout();
            mBinding.mentionsRecyclerView.invalidate();
        });
    }

    private void setEmptyState(boolean empty) {
        mBinding.fragChatEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the placeholder from the chat's user. If that user is the logged-in agent, it shows
     * the "yourself" text and the self drawable; otherwise it shows the agent text when isAgent is
     * set, and the client text in all other cases.
     */
    private void fengShuiEmptyView(int incomingUserId, boolean isAgent) {
        String emptyMessage = getString(R.string.Chat_Placeholder_BeginningWithClient);
        boolean self = incomingUserId == JivoApplication.getAgentId();
        if(self) {
            emptyMessage = getString(R.string.Chat_Placeholder_BeginningWithYourself);
        } else if(isAgent) {
            emptyMessage = getString(R.string.Chat_Placeholder_BeginningWithAgent);
        }
        mBinding.fragChatEmpty.setText(emptyMessage);
        Drawable drawableImage = JivoImageUtils.getDrawable(
                            getContext(), self? R.drawable.ic_chat_empty_self : R.drawable.ic_chat_empty);
        mBinding.fragChatEmpty.setCompoundDrawables(null, drawableImage, null, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        chatPresenter.onStop();
        chatViewModel.getAuthState().removeObservers(this);
        chatViewModel.getChatData().removeObservers(this);
        chatViewModel.getMessagesForChat().removeObservers(this);
        chatViewModel.getUserData().removeObservers(this);
        chatViewModel.getFileUploadDataLiveData().removeObservers(this);
        chatViewModel.getMediaData().removeObservers(this);
        EBus.unregister(chatPresenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Taken from the activity scope, so the chat id, the user id and the live data are the
        // host activity's.
        chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        chatPresenter.setChatId(chatViewModel.getChatId());
        chatPresenter.setUserId(chatViewModel.getUserId());
        // The typing line is enabled only for group chats or chats with an agent.
        mTypingViewModel.setVisible(chatViewModel.isGroup() || chatViewModel.isAgent());
        mTypingViewModel.setChatId((long) chatViewModel.getChatId());
        // Reloads the first page only on a change from unauthorized to authorized, such as a
        // reconnect, and only when a chat id above zero is set.
        chatViewModel.getAuthState().observe(this, authData -> {
            if (chatViewModel.getChatId() > 0) {
                if (authData.isAuthorized() && !authData.getPrev().isAuthorized()) {
                    chatViewModel.requestInitialPage();
                }
            }
        });

        // A one-shot observer. The first non-null chat data sets the adapter's chat id, removes
        // this observer, and only then attaches the lasting chat-data and message observers, so
        // messages are never rendered before the adapter knows its chat.
        chatViewModel.getChatData().observe(this, new Observer<IChatData>() {
            @Override
            public void onChanged(IChatData chatData) {
                if (chatData != null) {
                    messagesRecyclerAdapter.setChatId(chatData.getId());
                    chatViewModel.getChatData().removeObserver(this);
                    // Each chat-data update passes the received message id and the removed params
                    // to the adapter, read from the current value.
                    chatViewModel.getChatData().observe(FragmentChatMessages.this, data -> {
                        IChatData current = chatViewModel.getChatData().getValue();
                        if(current != null) {
                            getAdapter().setReceivedMsgId(current.getReceivedMsgId());
                            getAdapter().invalidateData(current.getRemovedParams());
                        }

                        if(current != null) {
                            current.getRemovedParams();
                        }
                    });

                    // A non-null list means loading worked, so the retry view is hidden before the
                    // messages are rendered.
                    chatViewModel.getMessagesForChat().observe(FragmentChatMessages.this, messages -> {
                        if(messages != null) {
                            mBinding.retryView.setVisibility(View.GONE);
                            updateChatMessages(messages.getMessages());
                        }
                    });

                    if(!isObserving) {
                        chatViewModel.getUserData().observe(FragmentChatMessages.this, userInfoObserver);
                    }
                    IUserInfo userInfo = chatViewModel.getUserData().getValue();
                }
            }
        });

        // A change in whether reactions are available rebinds every row.
        chatViewModel.getReactionsAvailable().observe(getViewLifecycleOwner(), show -> {
            if(messagesRecyclerAdapter!=null) {
                messagesRecyclerAdapter.notifyDataSetChanged();
            }
        });

        // This observer is owned by the activity, so onStop does not remove it; it detaches itself
        // after the first non-null value.
        chatViewModel.getUserData().observe(getActivity(), userInfoObserver);
        isObserving = true;
        int userId = chatViewModel.getUserId();
        messagesRecyclerAdapter.setUserId(userId);

        chatViewModel.getMediaData().observe(this, this::mediaChange);
        chatViewModel.getFileUploadDataLiveData().observe(FragmentChatMessages.this, this::uploadChange);

        // The banner shows only when messages are hidden and the chat is in the inbox.
        chatViewModel.getHiddenMessages().observe(getViewLifecycleOwner(), state -> {
            Timber.d("### STATE - %s", state);
            mBinding.hiddenMessages.setVisibility(state.getHidden() && state.isInbox() ? View.VISIBLE : View.GONE);
        });

        chatViewModel.chatResolvedLiveData().observe(getViewLifecycleOwner(), resolved -> {
            messagesRecyclerAdapter.setChatResolved(resolved);
        });

        fengShuiEmptyView(userId, chatViewModel.isAgent());

        // Registered last, so the presenter gets bus events only after the set-up above; onStop
        // undoes it.
        EBus.register(chatPresenter);
    }

    /**
     * For a FILE_EVENT, a false result from notifyFileUpload escalates to a full invalidate. A
     * MESSAGES_EVENT always invalidates, and both cases need non-null chat data. Other events with
     * a true result change nothing.
     */
    private void uploadChange(MediaUploadProvider.ChatFileUpload chatFileUpload) {
        if(chatFileUpload == null) return;
        boolean uploaded = false;
        if(chatFileUpload.getEvent() == MediaUploadProvider.FileUploadEvent.FILE_EVENT) {
            uploaded = !getAdapter().notifyFileUpload(chatFileUpload.getUploadFileData());
        }
        if(chatFileUpload.getEvent() == MediaUploadProvider.FileUploadEvent.MESSAGES_EVENT || uploaded) {
            if(chatViewModel != null && chatViewModel.getChatData() != null) {
                IChatData chatDataData = chatViewModel.getChatData().getValue();
                if(chatDataData != null) {
                    getAdapter().invalidateData(chatDataData.getRemovedParams());
                }
            }
        }
    }

    private void mediaChange(IMediaData iMediaData) {
        if(iMediaData == null) return;
        // A chat id of -1 marks media data that belongs to no chat and is ignored.
        if(iMediaData.getChatId() == -1) return;
        getAdapter().notifyMedia(iMediaData);
    }

    @Override
    public void onLogout(LogoutEvent logout) {
        // The consumed flag makes only the first receiver of a logout event act on it.
        if (logout.isConsumed()) {
            return;
        }
        logout.setConsumed(true);
        runOnUiThread(() -> {
            if (logout.getReason() == DataProvider.LogoutReason.OTHER_DEVICE) {
                showSnack(getString(R.string.Me_Connection_AnotherDeviceLogin), false);
            }
            // The 1000 ms delay leaves the snackbar on screen for a second before logout starts.
            // The Handler is created on the UI thread inside runOnUiThread, so it posts to the
            // main looper.
            new Handler().postDelayed(() -> {
                JivoApplication.launchLogout(getUIActivity());
            }, 1000);
        });
    }

    public void updateChatMessages(List<ChatMessage> data) {
        // Any MSG_LOADING item in the list means older history remains, which turns paging on. A
        // list without one turns paging off.
        boolean hasNextPage = false;
        for (ChatMessage message: data) {
            if(IMessage.MSG_LOADING == message.getType()) {
                hasNextPage = true;
                break;
            }
        }
        mPageScrollHelper.setHasNextPage(hasNextPage);
        IChatData chatDataData = chatViewModel.getChatData().getValue();
        // Without chat data the list is not applied, and the loading and empty states are left as
        // they were.
        if(chatDataData != null) {
            getAdapter().setData(data, chatDataData.getRemovedParams());
            stopLoading();
            setEmptyState(data.isEmpty());
        }
    }

    @Override
    public void startLoading() {
        mBinding.fragChatProgressbar.setRefreshing(true);
        // The list is hidden while loading only when it is pinned to position 0, so a user reading
        // older history keeps seeing it.
        if (needScrollToTop) {
            mBinding.list.setVisibility(View.INVISIBLE);
        }
        setEmptyState(false);
    }

    @Override
    public void onClientTypingChange(int chatId) {
        IChatData chatData = chatViewModel.getChatData().getValue();
        if (chatData == null) return;
        getAdapter().invalidateData(chatData.getRemovedParams());
    }

    @Override
    public void showFeatureNotEnabled() {
        JivoDialog.showFeatureToast(getActivity());
    }

    @Override
    public void stopLoading() {
        mBinding.fragChatProgressbar.setRefreshing(false);
        mBinding.list.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry(String s) {
        // The retry view shows only when the adapter has fewer than two items, such as 0 or 1;
        // otherwise the existing messages stay visible.
        if(getAdapter().getItemCount() < 2) {
            mBinding.retryView.setVisibility(View.VISIBLE);
        } else {
            mBinding.retryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Saves the last message id and detaches the presenter's view before the binding is
        // nulled, after which getAdapter can no longer be used.
        chatViewModel.setLastMsgId();
        chatPresenter.setView(null);
        mBinding = null;
        mPageScrollHelper.release();
        super.onDestroyView();
    }

    @Override
    public void showMessageCopyToClipboard() {
        showMsg(getString(R.string.Common_Copied));
    }

    @Override
    public void showMedia(boolean isImage, String url, String title) {
        // Opens the image viewer when the message is flagged as an image or the URL looks like
        // one; any other URL goes to the browser.
        if(isImage || JivoImageUtils.isImageUrl(url)) {
            ImageViewerActivity.start(getActivity(), url, title);
        } else {
            Lib.openWeb(getUIActivity(), url);
        }
    }

    @Override
    public void showLocation(Double latitude, Double longitude) {
        // Locale.US keeps a decimal point, so 55.7558 and 37.6173 give "geo:55.755800,37.617300".
        // A comma-decimal locale would blur the comma between the two values.
        Lib.openWeb(getUIActivity(), String.format(Locale.US,"geo:%.6f,%.6f", latitude, longitude));
    }

    @Override
    public void showConference(String url) {
        Lib.openWeb(getUIActivity(), url);
    }

    @Override
    public void showCall(String phone) {
        JivoIntentUtils.openDial(getActivity(), phone);
    }

    @Override
    public void showUrlCopyToClipboard() {
        showMsg(getString(R.string.app_file_url_copy));
    }

    @Override
    public void copyToClipboard(String url) {
        Lib.get().toClipboard(url);
    }

    @Override
    public void onMessageChange(IMessage message) {
        getAdapter().notifyMessageUpdated(message.getId());
    }

    @Override
    public void onMessageChange(IMessage message, int i) {

    }

    @Override
    public void showAgentInfo(long id) {
        FragmentActivity activity = requireActivity();
        // Ignored when the host activity does not implement IMainChatView.
        if(activity instanceof IMainChatView) {
            ((IMainChatView) activity).showAgentInfo(id);
        }
    }

    @Override
    public void notifyMessageUpdated(long id) {
        getAdapter().notifyMessageUpdated(id);
    }

    @Override
    public void showMenu(ItemMessage message) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        // If a fragment tagged "edit" exists, the top back-stack entry is popped before the menu
        // opens. The last argument reports whether the chat is a group or agent chat.
        Fragment fr = fm.findFragmentByTag("edit");
        if(fr != null) fm.popBackStack();

        MessageMenuDialog.show(fm, chatViewModel.getChatId(), message.getMessage().getId(), chatViewModel.isGroup() || chatViewModel.isAgent());
    }

    private boolean positionIsVisible(int position) {
        LinearLayoutManager lm = (LinearLayoutManager) mBinding.list.getLayoutManager();
        if(lm == null) return false;
        int first = lm.findFirstVisibleItemPosition();

        // True only when first <= position < last, so the last visible row counts as not visible.
        // With rows 3 to 8 visible, positions 3 to 7 give true and 8 gives false.
        if(first > position) return false;
        return lm.findLastVisibleItemPosition() > position;
    }

    @Override
    public void showMessage(int messageId) {
        int messagePosition = getAdapter().findMessagePosition(messageId);
        if(messagePosition != RecyclerView.NO_POSITION) {
            // A visible row animates at once. Otherwise a one-shot listener waits for the scroll
            // to go idle, removes itself, and then animates.
            if(positionIsVisible(messagePosition)) {
                getAdapter().animatePosition(messageId);
            } else {
                mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView rv, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            mBinding.list.removeOnScrollListener(this);
                            getAdapter().animatePosition(messageId);
                        }
                    }
                });
            }
            // Scrolls to the next position, which in the reversed list sits just above the target.
            mBinding.list.smoothScrollToPosition(messagePosition + 1);
        } else {
            // A message not yet loaded is requested from the view model, with its surrounding
            // history.
            chatViewModel.requestReplyMessageHistory(messageId);
        }
    }
}
