/*
 * The bottom action panel of a chat screen, showing accept/ignore/block, join, unblock, a
 * channel-removed note, or nothing, according to the chat and client state in the activity-scoped
 * ChatViewModel. Three observers, created in onCreateView, registered in onStart and removed in
 * onStop, all funnel into updateData. updateData recomputes the panel from the latest chat data
 * and client info. Each button starts a request whose LiveData result is routed through
 * ResourceHandler: progress shows a spinner, success hides the panel or closes the activity, and
 * an error shows a snackbar and restores buttons. mButtonPressed keeps a second tap from starting
 * another request until a show method resets it.
 */
package com.fensanix.agentapp.app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.databinding.FragmentChatActionBinding;
import com.fensanix.agentapp.app.interfaces.model.client.IChatData;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.mobile.network.resource.ResourceHandler;
import com.fensanix.mobile.support.extensions.ContextKt;

import timber.log.Timber;

public class BottomChatActionFragment extends UIFragment {

    /**
     * The snackbar currently on screen, or null. It is set in showError and cleared by its own
     * dismiss callback, so at most one error snackbar is shown at a time.
     */
    private Snackbar mErrorSnackbar = null;
    /**
     * Set when an action starts and cleared only by showJoinChat, showUnblock, showViews and the
     * disabled-feature branch of unblock. hideViews and showLoading leave it set, so after a
     * successful accept or reject taps stay ignored until updateData picks a state that resets it.
     */
    private boolean mButtonPressed = false;
    private FragmentChatActionBinding mBinding;
    private ChatViewModel chatViewModel;
    private Observer<IChatData> chatObserver;
    private Observer<IUserInfo> userObserver;
    private Observer<IFullClientInfo> clientObserver;

    public BottomChatActionFragment() {
        super(R.layout.fragment_chat_action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentChatActionBinding.bind(res);
        mBinding.chatActionAccept.setOnClickListener(view -> accept());
        mBinding.chatActionIgnore.setOnClickListener(view -> reject());
        mBinding.chatActionBlock.setOnClickListener(view -> block());
        mBinding.chatActionJoin.setOnClickListener(view -> join());
        mBinding.chatActionUnblock.setOnClickListener(view -> unblock());
        // Each observer reads the other source's current value, so a change in any of the three
        // sources triggers a full recompute with both latest values. userObserver ignores the user
        // value itself and only uses the change as a trigger.
        chatObserver = chatData -> updateData(chatData, chatViewModel.getFullClientInfo().getValue());
        userObserver = userData -> updateData(chatViewModel.getChatData().getValue(), chatViewModel.getFullClientInfo().getValue());
        clientObserver = clientData -> updateData(chatViewModel.getChatData().getValue(), clientData);
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel starts hidden until the first data arrives through the observers.
        hideViews();
    }

    @Override
    public void onStart(){
        super.onStart();
        // The view model is scoped to the activity, so this fragment shares chat state with other
        // fragments of the same activity. Re-observing in every onStart makes LiveData deliver the
        // current values again, which redraws the panel after a stop.
        chatViewModel = ViewModelProviders.of(getActivity()).get(ChatViewModel.class);
        chatViewModel.getChatData().observe(getViewLifecycleOwner(), chatObserver);
        chatViewModel.getUserData().observe(getViewLifecycleOwner(), userObserver);
        chatViewModel.getFullClientInfo().observe(getViewLifecycleOwner(), clientObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        chatViewModel.getChatData().removeObserver(chatObserver);
        chatViewModel.getUserData().removeObserver(userObserver);
        chatViewModel.getFullClientInfo().removeObserver(clientObserver);
    }

    /**
     * Accept request. Progress true shows the spinner; success hides the panel. Failure shows the
     * error snackbar and brings back accept, ignore and a visible block button.
     */
    public void accept(){
        if (!mButtonPressed) {
            mButtonPressed = true;
            chatViewModel.accept()
                         .observe(this.getViewLifecycleOwner(), res -> ResourceHandler.of(res)
                                                                                      .progress(pr -> {
                                                                                          if (pr) {
                                                                                              Timber.d("Start to accept chat");
                                                                                              showLoading();
                                                                                          }
                                                                                      })
                                                                                      .result(r -> {
                                                                                          Timber.d("Chat has accepted");
                                                                                          hideViews();
                                                                                      })
                                                                                      .error(m -> {
                                                                                          Timber.e("There is an error: %s", m);
                                                                                          showError();
                                                                                          showViews(false);
                                                                                      })
                                                                                      .handle());
        }
    }

    private void showError() {
        // An error snackbar that is already showing is left alone rather than stacked.
        if ((mErrorSnackbar != null) && mErrorSnackbar.isShown()) {
            return;
        }

        View view = getView();

        // Without a view, for example after the view is destroyed, no snackbar can be anchored, so
        // the error is only logged by the caller.
        if (view == null) {
            return;
        }

        mErrorSnackbar = Snackbar.make(view, R.string.Me_Connection_HttpDeafultError, Snackbar.LENGTH_SHORT);
        mErrorSnackbar.addCallback(new Snackbar.Callback()
        {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event)
            {
                // Removing the callback and clearing the field lets the next error create a fresh
                // snackbar.
                mErrorSnackbar.removeCallback(this);
                mErrorSnackbar = null;
            }
        });
        mErrorSnackbar.show();
    }

    /**
     * Same flow as accept, but sends the reject request.
     */
    public void reject(){
        if (!mButtonPressed) {
            mButtonPressed = true;
            chatViewModel.reject()
                         .observe(this.getViewLifecycleOwner(), res -> ResourceHandler.of(res)
                                                                                      .progress(pr -> {
                                                                                          if (pr) {
                                                                                              Timber.d("Start to reject chat");
                                                                                              showLoading();
                                                                                          }
                                                                                      })
                                                                                      .result(r -> {
                                                                                          Timber.d("Chat has rejected");
                                                                                          hideViews();
                                                                                      })
                                                                                      .error(m -> {
                                                                                          Timber.e("There is an error: %s", m);
                                                                                          showError();
                                                                                          showViews(false);
                                                                                      })
                                                                                      .handle());
        }
    }

    public void block() {
        // Blocking is offered only when ContextKt.isSpamAvailable allows it; otherwise the tap
        // does nothing. Confirming runs performBlock. Cancelling recomputes the panel from the
        // current data so the buttons are restored.
        if (ContextKt.isSpamAvailable(getActivity())) {
            getUIActivity().DialogConfirm(true, getString(R.string.Details_Block_Title),
                () -> performBlock(),
                () -> updateData(chatViewModel.getChatData().getValue(), chatViewModel.getFullClientInfo().getValue()));
        }
    }

    private void performBlock(){
        if (!mButtonPressed) {
            mButtonPressed = true;
            // On success the hosting activity is finished if it is still attached. On failure the
            // accept/ignore/block buttons come back.
            chatViewModel.blacklist(false)
                         .observe(this.getViewLifecycleOwner(), res -> ResourceHandler.of(res)
                                                                                      .progress(pr -> {
                                                                                          if (pr) {
                                                                                              Timber.d("Start to block chat");
                                                                                              showLoading();
                                                                                          }
                                                                                      })
                                                                                      .result(r -> {
                                                                                          Timber.d("Chat has blocked");
                                                                                          FragmentActivity activity = getActivity();
                                                                                          if (activity != null) {
                                                                                              activity.finish();
                                                                                          }
                                                                                      })
                                                                                      .error(m -> {
                                                                                          Timber.e("There is an error: %s", m);
                                                                                          showError();
                                                                                          showViews(false);
                                                                                      })
                                                                                      .handle());
        }
    }

    /**
     * Joining sends the same accept request as accept(). The difference is the failure path, which
     * returns to the join button instead of accept/ignore.
     */
    public void join() {
        if (!mButtonPressed) {
            mButtonPressed = true;
            chatViewModel.accept()
                         .observe(this.getViewLifecycleOwner(), res -> ResourceHandler.of(res)
                                                                                      .progress(pr -> {
                                                                                          if (pr) {
                                                                                              Timber.d("Start to join chat");
                                                                                              showLoading();
                                                                                          }
                                                                                      })
                                                                                      .result(r -> {
                                                                                          Timber.d("Chat has joined");
                                                                                          hideViews();
                                                                                      })
                                                                                      .error(m -> {
                                                                                          Timber.e("There is an error: %s", m);
                                                                                          showError();
                                                                                          showJoinChat();
                                                                                      })
                                                                                      .handle());
        }
    }

    public void unblock(){
        // Unlike the other actions, unblock does not observe a result. When the BLACKLIST feature
        // is on it hides the panel and fires the request, and any later panel state comes from
        // updateData through the observers. When the feature is off the flag is reset so the
        // button stays usable, and a feature toast is shown.
        if(mButtonPressed)return;
        mButtonPressed = true;
        if(chatViewModel.getFeatureProvider().isEnabled(FeatureName.BLACKLIST)){
            hideViews();
            chatViewModel.unblock();
        }else{
            mButtonPressed = false;
            JivoDialog.showFeatureToast(getActivity());
        }
    }

    /**
     * The checks run in priority order. A null or removed chat hides the panel. A blacklisted
     * client shows unblock, which wins over an active call or archived state. An active call hides
     * the panel. An archived chat shows join if the client's widget still has channel info, and
     * otherwise the channel-removed note. An incoming transfer shows accept/ignore with block
     * invisible. A client request shows all three buttons. Anything else hides the panel. For
     * example, an archived chat whose client is null logs an error and shows the channel-removed
     * note.
     */
    private void updateData(IChatData chat, IFullClientInfo client) {
        if (chat == null || chat.isRemoved()) {
            Timber.d("Chat null or removed");
            hideViews();
            return;
        }
        if ((client != null) && client.isBlacklisted()) {
            showUnblock();
            return;
        }
        if (chat.hasActiveCall()) {
            hideViews();
            return;
        }

        if (chat.isArchived()) { // archived
            if (client == null) {
                Timber.e("ERR-CL: Chat is archived but client is null");
            }

            if ((client != null) && (chatViewModel.getIChannelProvider().getChannelInfo(client.getWidgetId()) != null)) {
                showJoinChat();
            } else {
                showChannelRemovedDescription();
            }
        } else if (DataProvider.isIncomingTransfer(chat)) {
            showViews(true);
        } else if (DataProvider.clientAsk(chat)) {
            showViews(false);
        } else {
            hideViews();
        }
    }

    public void showJoinChat() {
        // Starting a delayed transition before the visibility changes animates them as one change
        // of the root layout.
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        mButtonPressed = false;
        mBinding.progress.setVisibility(View.GONE);
        mBinding.chatActionJoin.setVisibility(View.VISIBLE);
        mBinding.chatActionUnblock.setVisibility(View.GONE);
        mBinding.chatActionAccept.setVisibility(View.GONE);
        mBinding.chatActionIgnore.setVisibility(View.GONE);
        mBinding.chatActionBlock.setVisibility(View.GONE);
        mBinding.chatChannelRemovedDescription.setVisibility(View.GONE);
        getView().setVisibility(View.VISIBLE);
    }

    public void showUnblock(){
        mButtonPressed = false;
        mBinding.progress.setVisibility(View.GONE);
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        mBinding.chatActionUnblock.setVisibility(View.VISIBLE);
        mBinding.chatActionJoin.setVisibility(View.GONE);
        mBinding.chatActionAccept.setVisibility(View.GONE);
        mBinding.chatActionIgnore.setVisibility(View.GONE);
        mBinding.chatActionBlock.setVisibility(View.GONE);
        mBinding.chatChannelRemovedDescription.setVisibility(View.GONE);
        getView().setVisibility(View.VISIBLE);
    }

    /**
     * hideSpam true makes block INVISIBLE rather than GONE, so it keeps its space and
     * accept/ignore do not shift. false shows block normally.
     */
    private void showViews(boolean hideSpam){
        mButtonPressed = false;
        mBinding.progress.setVisibility(View.GONE);
        // Any exception while changing visibilities is logged instead of propagated.
        try {
            mBinding.chatActionUnblock.setVisibility(View.GONE);
            mBinding.chatActionJoin.setVisibility(View.GONE);
            mBinding.chatChannelRemovedDescription.setVisibility(View.GONE);

            mBinding.chatActionAccept.setVisibility(View.VISIBLE);
            mBinding.chatActionIgnore.setVisibility(View.VISIBLE);
            mBinding.chatActionBlock.setVisibility(hideSpam ? View.INVISIBLE : View.VISIBLE);
            getView().setVisibility(View.VISIBLE);
        }catch (Exception e) {
            Timber.e(e, "BottomChatActionFragment: showViews()");
        }
    }

    /**
     * The root is made INVISIBLE, not GONE, so the panel keeps its space in the parent. Block,
     * join and progress keep their own visibility but are hidden along with the root.
     */
    public void hideViews(){
        try {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            mBinding.chatActionAccept.setVisibility(View.GONE);
            mBinding.chatActionIgnore.setVisibility(View.GONE);
            mBinding.chatActionUnblock.setVisibility(View.GONE);
            mBinding.chatChannelRemovedDescription.setVisibility(View.GONE);
        }catch (Exception e) {
            Timber.e(e, "BottomChatActionFragment: hideViews()");
        }
    }

    /**
     * Root visibility is not changed, so the spinner shows only if the panel is already visible,
     * which is the case when a button has just been tapped.
     */
    private void showLoading(){
        mBinding.chatActionAccept.setVisibility(View.GONE);
        mBinding.chatActionIgnore.setVisibility(View.GONE);
        mBinding.chatActionBlock.setVisibility(View.GONE);
        mBinding.chatActionJoin.setVisibility(View.GONE);
        mBinding.chatActionUnblock.setVisibility(View.GONE);
        mBinding.chatChannelRemovedDescription.setVisibility(View.GONE);
        mBinding.progress.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showJoinChat and showUnblock, this state does not reset mButtonPressed.
     */
    private void showChannelRemovedDescription() {
        mBinding.progress.setVisibility(View.GONE);
        mBinding.chatActionAccept.setVisibility(View.GONE);
        mBinding.chatActionIgnore.setVisibility(View.GONE);
        mBinding.chatActionBlock.setVisibility(View.GONE);
        mBinding.chatActionJoin.setVisibility(View.GONE);
        mBinding.chatActionUnblock.setVisibility(View.GONE);
        mBinding.chatChannelRemovedDescription.setVisibility(View.VISIBLE);
        getView().setVisibility(View.VISIBLE);
    }
}
