/*
 * Chat screen fragment that hosts child message, send and bottom-action fragments and shows a
 * status banner in mBinding.info. It can also finish the host activity when the chat can no longer
 * be shown. On start it observes chat and user LiveData from an activity-scoped ChatViewModel and
 * wires the send listener. On stop it removes both observers and drops pending countdown ticks.
 * Chat updates go through updateUserStatus, which runs checkIfNeedClosing first. It then either
 * drives a per-second removal countdown on the Handler or hands off to updateUser, which picks the
 * banner text and visibility from client state and channel type.
 */
package com.fensanix.agentapp.app.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.databinding.FragmentChatBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IRemoveReason;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.client.JointType;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;
import com.fensanix.agentapp.app.ui.BackgroundAwareFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.log.Logs;
import com.fensanix.mobile.support.viewmodel.ViewModelFactory;
import com.fensanix.mobile.ui.chat.tasks.ChatTasksViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class FragmentChat extends BackgroundAwareFragment implements HasAndroidInjector {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    private FragmentChatBinding mBinding;

    private ChatViewModel chatViewModel;
    private ChatTasksViewModel mChatTasksViewModel;

    BottomChatActionFragment bottomChatActionFragment;
    FragmentChatMessages fragmentChatMessages;
    FragmentChatSend fragmentChatSend;

    private Handler handler;

    private Observer<IChatData> chatDataObserver;
    private Observer<IUserInfo> userDataObserver;

    private boolean isObserving;

    @Inject
    ViewModelFactory<ChatTasksViewModel> mChatTasksViewModelFactory;

    public FragmentChat() {
        super(R.layout.fragment_chat);
    }

    /**
     * Returns the injector filled in by AndroidSupportInjection.inject in onAttach, so child
     * fragments can resolve their own injections through this fragment.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, the order dagger-android prescribes for fragments,
        // so mChatTasksViewModelFactory and androidInjector are set before onStart uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Receives each child UIFragment the base class creates and keeps a typed reference when the
     * instanceof check matches; a child type never created stays null, and onStart dereferences
     * fragmentChatSend without a check.
     */
    @Override
    protected void onCreateFragment(UIFragment uiFragment) {
        super.onCreateFragment(uiFragment);
        if (uiFragment instanceof FragmentChatMessages) {
            fragmentChatMessages = (FragmentChatMessages) uiFragment;
        }
        if (uiFragment instanceof BottomChatActionFragment) {
            bottomChatActionFragment = (BottomChatActionFragment) uiFragment;
        }
        if (uiFragment instanceof FragmentChatSend) {
            fragmentChatSend = (FragmentChatSend) uiFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given to the constructor; on a null view nothing is
        // bound and both observers stay unset.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }
        mBinding = FragmentChatBinding.bind(view);

        // The first chat update after view creation re-registers userDataObserver against the view
        // lifecycle owner; it is removed first because LiveData rejects one observer attached with
        // two different owners. isObserving is never cleared here, so this runs once per fragment
        // instance.
        chatDataObserver = data -> {
            updateUserStatus(data);
            if (isObserving) {
                return;
            }
            isObserving = true;
            chatViewModel.getUserData().removeObserver(userDataObserver);
            chatViewModel.getUserData().observe(getViewLifecycleOwner(), userDataObserver);
            if (data != null && data.getClient() != null) {
                Logs.getTask().d("Fragment: set client id[%d] to view model", data.getClient());
            }
        };
        userDataObserver = this::updateUser;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; onStop has already cancelled the handler
        // posts that would otherwise touch mBinding after this point.
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument Handler binds to the current thread's Looper, which here is the main
        // thread, so countdown ticks run on the UI thread.
        handler = new Handler();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The ViewModel is scoped to the activity, so its chat and user data are shared with
        // sibling fragments; observers here use the fragment itself as lifecycle owner.
        chatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        chatViewModel.getChatData().observe(this, chatDataObserver);
        chatViewModel.getUserData().observe(this, userDataObserver);

        fragmentChatSend.setSendListener(chatViewModel::sendText);
        mChatTasksViewModel = new ViewModelProvider(getActivity(), mChatTasksViewModelFactory).get(ChatTasksViewModel.class);
    }


    @Override
    public void onStop() {
        super.onStop();

        // These removals pair with the observe calls in onStart so repeated start/stop cycles do
        // not stack deliveries; passing null to removeCallbacksAndMessages drops every pending
        // countdown tick.
        chatViewModel.getChatData().removeObserver(chatDataObserver);
        chatViewModel.getUserData().removeObserver(userDataObserver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Agent-side views always hide the banner, and a removed chat keeps whatever text
     * updateUserStatus wrote, so this method returns early in both cases.
     */
    private void updateUser(final IUserInfo userInfo) {
        IChatData chatData = chatViewModel.getChatData().getValue();

        if (chatViewModel.isAgent()) {
            mBinding.info.setVisibility(View.GONE);
            return;
        }

        if (chatData != null && chatData.isRemoved()) {
            return;
        }

        // Chat data wins over user info, and an archived chat counts as OFFLINE; with neither chat
        // data nor user info the state defaults to ONLINE, needHide stays true and the banner is
        // hidden.
        UserState state = chatData != null ? chatData.isArchived() ? UserState.OFFLINE : chatData.getState() : userInfo == null ? UserState.ONLINE : userInfo.getState();
        boolean needHide = true;
        // Only a client that is not online in a non-archived chat can get the "client left" text;
        // an archived chat falls through with needHide true.
        if (state != UserState.ONLINE && (chatData == null || !chatData.isArchived())) {
            if (userInfo != null && userInfo.hasEmail()) {
                ClickableSpan cs = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (chatViewModel != null) {
                            chatViewModel.setInputType(2);
                        }
                    }
                };
                String str = getString(R.string.Chat_System_ClientLeft_SwitchToEmail);
                // The span covers the literal five-character word "email" in the localized string,
                // e.g. index 20 to 25; a match at index 0 or no match leaves plain text.
                int start = str.indexOf("email");
                SpannableString ss = new SpannableString(str);
                if (start > 0) {
                    ss.setSpan(cs, start, start + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                mBinding.info.setText(ss);
                // The link colour is set to the normal text colours so the tappable word blends
                // in; LinkMovementMethod is what lets the ClickableSpan receive taps.
                mBinding.info.setLinkTextColor(mBinding.info.getTextColors());
                mBinding.info.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                mBinding.info.setText(R.string.Chat_System_ClientLeft);
            }

            // The value is cast to IFullClientInfo to read its widget id, which selects the
            // channel info whose joint type decides hiding.
            IUserInfo fullClientInfo = chatViewModel.getFullClientInfo().getValue();
            if (fullClientInfo != null && chatViewModel.getChannelInfo(((IFullClientInfo) fullClientInfo).getWidgetId()) != null) {
                String jointType = chatViewModel.getChannelInfo(((IFullClientInfo) fullClientInfo).getWidgetId()).getJointType();
                boolean isEmail = JointType.EMAIL.is(jointType);
                boolean isTelephone = JointType.TELEPHONE.is(jointType);
                boolean isTelephone2 = JointType.TELEPHONE_2.is(jointType);
                boolean isPhone = isTelephone || isTelephone2;
                boolean isVkontakte = JointType.VKONTAKTE.is(jointType);
                boolean isWhatsapp = JointType.WHATSAPP.is(jointType);
                boolean isFb = JointType.FACEBOOK.is(jointType);
                boolean isTg = JointType.TELEGRAM.is(jointType);
                boolean isIg = JointType.INSTAGRAM.is(jointType);
                boolean isMessenger = isVkontakte || isWhatsapp || isFb || isTg || isIg;
                // For email, telephone or any listed messenger channel the banner is hidden even
                // though the client left; other channels, or missing channel info, keep it
                // visible.
                needHide = isEmail || isPhone || isMessenger;
            } else {
                needHide = false;
            }
        }
        mBinding.info.setVisibility(needHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Entered from the chat observer and from its own delayed posts, so every path must tolerate
     * being called once per second.
     */
    private void updateUserStatus(final IChatData chatData) {
        //Проверяем, что вью еще на месте
        if (!UIWindow.valid(getUIActivity())) {
            return;
        }

        if (checkIfNeedClosing(chatData)) {
            return;
        }

        if (chatData.isRemoved()) {
            IRemoveReason mRemoveReason = chatData.getRemovedParams();
            // A removal with no reason text and a zero time closes at once; otherwise getTime is
            // read as an epoch-millisecond deadline.
            if (mRemoveReason == null || (JivoStringUtils.isEmpty(mRemoveReason.getReason()) && mRemoveReason.getTime() == 0)) {
                Timber.i("closing chat, reason [removed without reason string]");
                getUIActivity().finish();
            } else {
                // Example: a deadline 12,500 ms ahead truncates to 12 seconds, shown as the prefix
                // formatted with 12 plus the short seconds suffix; under 1000 ms remaining gives 0
                // and the activity finishes.
                final long wait = TimeUnit.MILLISECONDS.toSeconds(mRemoveReason.getTime() - System.currentTimeMillis());
                String prefix = getString(R.string.Chat_System_Termination_ByAgent);
                String suffix = " " + getString(R.string.Format_Time_Second_Short) + ".";
                mBinding.info.setText(String.format(prefix, wait) + suffix);
                mBinding.info.setVisibility(View.VISIBLE);
                if (handler == null) {
                    handler = new Handler();
                }
                // Clearing pending ticks keeps a single countdown chain even when chat data
                // changes in the middle of a countdown.
                handler.removeCallbacksAndMessages(null);
                if (wait <= 0) {
                    Timber.i("closing chat, reason [60 seconds expired]");
                    getUIActivity().finish();
                } else {
                    // Each tick re-reads the current chat data rather than reusing chatData, so a
                    // chat that is no longer removed falls through to updateUser.
                    handler.postDelayed(() -> updateUserStatus(chatViewModel.getChatData().getValue()), TimeUnit.SECONDS.toMillis(1));
                }
            }
            return;
        }
        // For a chat that is not removed, the banner depends on user info and is refreshed only
        // when a value exists.
        if (chatViewModel.getUserData().getValue() != null) {
            updateUser(chatViewModel.getUserData().getValue());
        }
    }

    /**
     * Returns true after finishing the activity. A null chat finishes without a toast, while the
     * other reasons are collected first and end with one toast.
     */
    private boolean checkIfNeedClosing(final IChatData chatData) {
        boolean needClose = false;
        if (chatData == null) {
            Timber.i("closing chat[chat is null]");
            getUIActivity().finish();
            return true;
        }

        if (chatData.getId() == -100) {
            needClose = true;
            Timber.i("closing chat, reason NOT FOUND CHAT ID");
        }

        // Another agent's chat is closed unless this agent was invited or the profile grants
        // access to others' chats.
        if (chatData.othersChat(JivoApplication.getAgentId()) && !chatData.isInvited(JivoApplication.getAgentId()) && !JivoApplication.get().mProfileRepository.hasAccessToOthersChats()) {
            needClose = true;
            Timber.i("closing chat, reason YOU ARE NOT ADMIN FOR OTHERS CHAT HISTORY");
        }

        Timber.d("Removed params %b", chatData.isRemoved());
        // Each later check runs only while no closing reason has been found yet; a removal reason
        // of local_not_found closes the chat.
        if (!needClose && chatData.isRemoved()) {
            IRemoveReason removeReason = chatData.getRemovedParams();
            if (removeReason != null && "local_not_found".equals(removeReason.getReason())) {
                needClose = true;
                Timber.i("closing chat, reason NOT FOUND");
            }
        }
        // Final fallback: a chat that is not a client question, client chat, team chat or group
        // chat, and is not archived, is closed.
        if (!needClose && !DataProvider.clientAsk(chatData) && !DataProvider.clientChat(chatData) && !DataProvider.teamChat(chatData) && !DataProvider.groupChat(chatData) && !chatViewModel.isArchived()) {
            needClose = true;
            Timber.i("closing chat, reason not attendee, client ask, not team, not archive");
        }
        if (needClose) {
            Toast.makeText(getActivity(), R.string.Me_Connection_ChatHasGone, Toast.LENGTH_LONG).show();
            getUIActivity().finish();
            return true;
        }

        return false;
    }
}
